// Stands for the payment SDK's dotpay component state.
package dotpay

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState

class ComponentModel(paymentComponentData: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) :
    PaymentComponentState(paymentComponentData, isInputValid, isReady)
