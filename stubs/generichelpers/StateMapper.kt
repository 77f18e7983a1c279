// Stands for the payment SDK's issuer-list payment-method factory bound to a provider.
package generichelpers

import genericprovider.GenericComponentProvider

class StateMapper(val provider: GenericComponentProvider, val id: Int)
