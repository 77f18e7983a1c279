package app.shared

/** A default value shared across the app; null until one is set. */
object SharedDefaults {
    @JvmStatic
    var value: Any? = null
}
