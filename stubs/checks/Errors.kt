// Stands for Compose's throwIllegalStateException helper.
package checks

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
