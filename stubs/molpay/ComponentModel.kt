// Stands for the payment SDK's molpay component state.
package molpay

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState

class ComponentModel(paymentComponentData: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) :
    PaymentComponentState(paymentComponentData, isInputValid, isReady)
