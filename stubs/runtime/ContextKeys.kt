// Stands for an unidentified library's current-context key: the calling thread.
package runtime

object ContextKeys {
    fun current(): Any = Thread.currentThread()
}
