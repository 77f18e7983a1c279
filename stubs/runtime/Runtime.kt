// Stands for Compose runtime's State and the snapshot read observer.
package runtime

interface ObservableValue<out T> {
    val value: T
}

fun interface ReadRecorder {
    fun recordRead(value: Any?)
}
