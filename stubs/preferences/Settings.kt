// Stands for an unidentified library's settings, their defaults and the registry of settings per context key.
package preferences

class Settings(val values: Map<String, Any?>) {
    class Defaults(private val values: Map<String, Any?>) {
        fun create() = Settings(HashMap(values))
    }

    companion object {
        @JvmField val DEFAULTS = Defaults(emptyMap())
    }
}

object SettingsRegistry {
    class Entry(val key: Any?, val settings: Settings)

    private val entries = HashMap<Any?, Entry>()

    @Synchronized
    fun register(key: Any?, settings: Settings) {
        entries[key] = Entry(key, settings)
    }

    @Synchronized
    fun find(key: Any?): Entry? = entries[key]
}
