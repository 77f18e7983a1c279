// Stands for the payment SDK's minified payment component state.
package w7

import com.adyen.checkout.components.core.PaymentComponentData

class B_2(val data: PaymentComponentData<*>, val isInputValid: Boolean, val isReady: Boolean) {
    val isValid get() = isInputValid && isReady
}
