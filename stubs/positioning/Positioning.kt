// Stands for Compose UI's dispatcher of on-positioned callbacks.
package positioning

class PositionedCallbacks {
    var scheduledDispatch: Any? = null
    val pending = ArrayList<() -> Unit>()

    fun dispatch() {
        val callbacks = pending.toList()
        pending.clear()
        callbacks.forEach { it() }
    }
}
