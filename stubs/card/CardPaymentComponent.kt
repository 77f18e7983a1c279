// Stands for the payment SDK's card component.
package card

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class CardPaymentComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)
