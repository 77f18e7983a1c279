// Stands for the payment SDK's UK direct debit component.
package ukdebit

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class UkDebitComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)

class UkDebitConfiguration(val submitButtonVisible: Boolean?)
