// Stands for the drop-in service's payment handler.
package dropinservice

import com.adyen.checkout.components.core.ActionComponentData
import payments.PaymentState
import requests.ServiceRequest

interface DropInServiceHandler {
    fun onSubmit(state: PaymentState): Any?
    fun onAdditionalDetails(data: ActionComponentData): Any?
    fun onRequest(request: ServiceRequest): Any?
}
