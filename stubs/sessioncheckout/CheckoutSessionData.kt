// Stands for the payment SDK's checkout session: its setup response and order.
package sessioncheckout

import com.adyen.checkout.components.core.OrderRequest

class SessionSetupResponse(val id: String?, val sessionData: String?, val storePaymentMethod: Boolean = false)

class CheckoutSessionData(val setupResponse: SessionSetupResponse, val order: OrderRequest?)
