// Stands for Compose UI semantics: property keys, the custom actions, labeled actions and the property configuration.
package semantics

class PropertyKey(val name: String)

object Actions {
    @JvmField val DISMISS = PropertyKey("Dismiss")
    @JvmField val EXPAND = PropertyKey("Expand")
    @JvmField val COLLAPSE = PropertyKey("Collapse")
}

class LabeledAction(val label: String?, val action: () -> Boolean)

interface PropertyReceiver

class PropertyConfiguration : PropertyReceiver {
    private val properties = LinkedHashMap<PropertyKey, Any?>()

    fun set(key: PropertyKey, value: Any?) {
        properties[key] = value
    }

    operator fun get(key: PropertyKey) = properties[key]

    operator fun contains(key: PropertyKey) = key in properties
}
