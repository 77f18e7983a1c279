package checkout

import java.util.Locale

/** Checkout-wide settings and the per-payment-method configurations, each under its key. */
class CheckoutConfiguration(
    val environment: String,
    val clientKey: String,
    val shopperLocale: Locale? = null,
    val submitButtonVisible: Boolean? = null,
) {
    private val configurations = HashMap<String, Any>()

    fun getConfiguration(key: String): Any? = configurations[key]

    fun addConfiguration(key: String, configuration: Any) {
        configurations[key] = configuration
    }
}
