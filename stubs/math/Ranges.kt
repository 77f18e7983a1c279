// Stands for the stdlib's coerceAtLeast and coerceAtMost.
package math

object Ranges {
    @JvmStatic
    fun atLeast(value: Float, minimum: Float) = value.coerceAtLeast(minimum)

    @JvmStatic
    fun atMost(value: Float, maximum: Float) = value.coerceAtMost(maximum)
}
