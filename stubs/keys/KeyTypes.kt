// Stands for Compose UI's KeyEventType equality.
package keys

object KeyTypes {
    @JvmStatic
    fun matches(a: Int, b: Int) = a == b
}
