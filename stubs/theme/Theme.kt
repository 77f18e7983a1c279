// Stands for Compose Material theme defaults.
package theme

object ThemeDefaults {
    /** Corner sizes in dp of the small, medium and large shapes. */
    @JvmStatic val shapes = mapOf("small" to 4f, "medium" to 4f, "large" to 0f)
}
