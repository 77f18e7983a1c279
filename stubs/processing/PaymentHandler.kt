// Stands for the payment SDK's component-state factory of a provider.
package processing

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState

interface PaymentHandler {
    fun createState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean): PaymentComponentState
}
