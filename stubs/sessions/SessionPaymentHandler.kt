// Stands for the sessions payment handler.
package sessions

import com.adyen.checkout.components.core.ActionComponentData
import payments.PaymentState

interface SessionPaymentHandler {
    fun onAdditionalDetails(data: ActionComponentData): Any?
    fun onSubmit(state: PaymentState): Any?
}
