// Stands for DataStore preferences (minified): keys and mutable preferences.
package Z2

data class e_2<T>(val name: String)

class b_2(initial: Map<e_2<*>, Any> = emptyMap()) {
    private val values = LinkedHashMap(initial)

    fun a(): Map<e_2<*>, Any> = LinkedHashMap(values)

    fun d(key: e_2<*>) {
        values.remove(key)
    }

    fun e(key: e_2<*>, value: Any) {
        values[key] = value
    }
}
