// Stands for the payment SDK's component-state factory of a provider and its action-handling component.
package handling

import actions.ActionDelegate
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState

interface ComponentHandler {
    fun createState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean): PaymentComponentState
}

class ActionHandler(val actionDelegate: ActionDelegate, val delegate: Any)
