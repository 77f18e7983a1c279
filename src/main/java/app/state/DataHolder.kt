package app.state

/** Gives the value it holds (a provider of one instance). */
interface DataHolder {
    fun get(): Any?
}
