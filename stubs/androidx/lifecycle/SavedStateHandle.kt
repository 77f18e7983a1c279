// Stands for AndroidX SavedStateHandle: a key-value map that survives process death.
package androidx.lifecycle

class SavedStateHandle(initialState: Map<String, Any?> = emptyMap()) {
    private val values = HashMap(initialState)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    operator fun <T> set(key: String, value: T?) {
        values[key] = value
    }

    operator fun contains(key: String): Boolean = key in values
}
