// Stands for the payment SDK's instant-payment configuration lookup by key.
package configlookup

import checkout.CheckoutConfiguration
import instant.InstantConfiguration

object InstantConfigLookup {
    @JvmStatic
    fun find(settings: CheckoutConfiguration, key: String) = settings.getConfiguration(key) as? InstantConfiguration
}
