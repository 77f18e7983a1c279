// Stands for the payment SDK's configuration lookups of the basic and plain components.
package lookup

import checkout.CheckoutConfiguration

class BasicConfiguration(val submitButtonVisible: Boolean?)

object ConfigurationLookup {
    @JvmStatic
    fun getBasicConfiguration(settings: CheckoutConfiguration) = settings.getConfiguration("basic") as BasicConfiguration?

    @JvmStatic
    fun getPlainConfiguration(settings: CheckoutConfiguration): Any? = settings.getConfiguration("plain")
}
