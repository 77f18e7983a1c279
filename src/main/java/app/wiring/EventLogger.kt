package app.wiring

/** The event logger a sessions component depends on. */
fun interface EventLogger {
    fun log(event: Any?)
}
