// Stands for the payment SDK's SEPA direct debit component.
package sepa

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class SepaDebitComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)

class SepaDebitConfiguration(val submitButtonVisible: Boolean?)
