// Stands for a minified argument check of a dead function reference; it accepts any value.
package nodes

object TypeChecks {
    @JvmStatic
    fun checkType(value: Any?) {}
}
