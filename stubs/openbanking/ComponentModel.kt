// Stands for the payment SDK's openbanking component state.
package openbanking

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState

class ComponentModel(paymentComponentData: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) :
    PaymentComponentState(paymentComponentData, isInputValid, isReady)
