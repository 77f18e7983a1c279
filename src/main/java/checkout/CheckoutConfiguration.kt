package checkout

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * Checkout settings: one configuration per payment method type (or other key), one per action
 * configuration class, the environment and client key the components talk to, and the global
 * flags that apply when neither an override nor a method configuration sets one.
 */
class CheckoutConfiguration(
    var isEnabled: Boolean? = null,
    val environment: String = "",
    val clientKey: String = "",
    val shopperLocale: Locale? = null,
    val submitButtonVisible: Boolean? = null,
) : Parcelable {
    private val configurations = LinkedHashMap<String, Any>()
    private val actionConfigurations = LinkedHashMap<String, Any>()

    fun addConfiguration(key: String, configuration: Any) {
        configurations[key] = configuration
    }

    fun getConfiguration(key: String): Any? = configurations[key]

    fun addActionConfiguration(configuration: Any) {
        actionConfigurations[configuration.javaClass.name] = configuration
    }

    fun getActionConfiguration(configurationClass: Class<*>): Any? = actionConfigurations[configurationClass.name]

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(isEnabled)
        dest.writeString(environment)
        dest.writeString(clientKey)
        dest.writeSerializable(shopperLocale)
        dest.writeValue(submitButtonVisible)
        dest.writeMap(configurations)
        dest.writeMap(actionConfigurations)
    }
}
