// Stands for the checkout SDK's ComponentAvailableCallback.
package availability

import com.adyen.checkout.components.core.PaymentMethod

interface AvailabilityCollector {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod?)
}
