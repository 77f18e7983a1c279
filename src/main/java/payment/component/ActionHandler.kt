package payment.component

import com.adyen.checkout.components.core.action.Action

/** Takes an action the payment flow asks the app to handle (a redirect, a 3DS challenge, ...). */
fun interface ActionHandler {
    fun handleAction(action: Action)
}
