// Stands for a sink that takes pushed values.
package pipe

fun interface ValueSink {
    fun push(value: Any?)
}
