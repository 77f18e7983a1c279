// Stands for the payment SDK's basic component.
package basic

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class BasicComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)
