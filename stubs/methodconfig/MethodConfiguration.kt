// Stands for the checkout SDK's per-method configuration and the method types it is registered under.
package methodconfig

open class MethodConfiguration(val isEnabled: Boolean? = null, val isVisible: Boolean? = null)

object MethodTypes {
    @JvmField val TYPES: Iterable<Any> = listOf("giftcard")
}
