// Stands for the payment SDK's flow component.
package flows

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class FlowComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)
