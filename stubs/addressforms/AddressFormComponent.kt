// Stands for the payment SDK's address form component.
package addressforms

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import handling.ActionHandler

class AddressFormComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)
