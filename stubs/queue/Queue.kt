// Stands for kotlinx.coroutines' buffered channel (its undelivered-element handler) and ChannelResult.
package queue

class BufferedQueue(val onDropped: ((Any?) -> Unit)?)

class QueueResult(val value: Any?) {
    open class Failed

    companion object {
        @JvmStatic
        fun valueOrNull(value: Any?): Any? = if (value is Failed) null else value
    }
}
