// Stands for a minified string helper: the prefix followed by the value.
package Y1

object a_2 {
    fun k(value: Any, prefix: String) = prefix + value
}
