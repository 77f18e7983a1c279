// Stands for the payment SDK's session params mapper.
package sessionparams

import params.SessionParams
import sessioncheckout.CheckoutSessionData

object SessionParamsFactory {
    @JvmStatic
    fun create(session: CheckoutSessionData) = SessionParams(session.setupResponse.storePaymentMethod)
}
