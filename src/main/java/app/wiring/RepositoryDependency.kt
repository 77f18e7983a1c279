package app.wiring

/** The event logger a sessions component depends on. */
fun interface RepositoryDependency {
    fun log(event: Any?)
}
