// Stands for AndroidX SavedState's missing-key error (minified).
package L

object h_2 {
    fun y(key: String): Nothing =
        throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")
}
