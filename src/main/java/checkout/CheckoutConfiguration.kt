package checkout

import android.os.Parcel
import android.os.Parcelable

/**
 * Checkout settings: one configuration per payment method type (or other key) and one per action
 * configuration class.
 */
class CheckoutConfiguration : Parcelable {
    private val configurations = LinkedHashMap<String, Any>()
    private val actionConfigurations = LinkedHashMap<String, Any>()

    fun addConfiguration(key: String, configuration: Any) {
        configurations[key] = configuration
    }

    fun addActionConfiguration(configuration: Any) {
        actionConfigurations[configuration.javaClass.name] = configuration
    }

    fun getConfiguration(key: String): Any? = configurations[key]

    fun getActionConfiguration(configurationClass: Class<*>): Any? = actionConfigurations[configurationClass.name]

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(configurations)
        dest.writeMap(actionConfigurations)
    }
}
