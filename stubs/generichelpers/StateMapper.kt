// Stands for the payment SDK's issuer-list payment-method factory bound to a provider.
package generichelpers

import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import genericprovider.GenericComponentProvider

class StateMapper(val provider: GenericComponentProvider, val id: Int) : () -> IssuerListPaymentMethod {
    override fun invoke() = provider.createPaymentMethod()
}
