// Stands for the payment SDK's instant payment component.
package instant

import actions.ActionDelegate
import common.PaymentComponent
import common.PaymentDelegate
import config.HandlingPreference
import handling.ActionHandler

class InstantComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)

class InstantConfiguration(val handlingPreference: HandlingPreference?)
