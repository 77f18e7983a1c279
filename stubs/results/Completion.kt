// Stands for kotlin.Unit under the name the code uses.
package results

object Completion {
    @JvmField
    val done = Unit
}
