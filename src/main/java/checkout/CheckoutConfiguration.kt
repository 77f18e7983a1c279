package checkout

import java.util.Locale

/**
 * Checkout settings: one configuration per payment method type (or other key), the environment and
 * client key the components talk to, and the global flags that apply when neither an override nor
 * a method configuration sets one.
 */
class CheckoutConfiguration(
    var isEnabled: Boolean? = null,
    val environment: String = "",
    val clientKey: String = "",
    val shopperLocale: Locale? = null,
    val submitButtonVisible: Boolean? = null,
) {
    private val configurations = LinkedHashMap<String, Any>()

    fun addConfiguration(key: String, configuration: Any) {
        configurations[key] = configuration
    }

    fun getConfiguration(key: String): Any? = configurations[key]
}
