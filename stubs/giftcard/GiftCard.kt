// Stands for the checkout SDK's gift-card configuration and component.
package giftcard

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class GiftCardConfig(val submitButtonVisible: Boolean? = null, val pinRequired: Boolean? = null)

class GiftCardComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)
