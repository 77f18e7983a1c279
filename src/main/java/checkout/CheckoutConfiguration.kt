package checkout

/**
 * Checkout settings: one configuration per payment method type (or other key), and the global
 * submit-button flag that applies when neither an override nor a method configuration sets one.
 */
class CheckoutConfiguration(var isEnabled: Boolean? = null) {
    private val configurations = LinkedHashMap<String, Any>()

    fun addConfiguration(key: String, configuration: Any) {
        configurations[key] = configuration
    }

    fun getConfiguration(key: String): Any? = configurations[key]
}
