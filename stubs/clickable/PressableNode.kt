// Stands for Compose foundation's clickable node and its press-cancel launch block.
package clickable

import collection.PackedMap
import interactions.AsyncDialog
import interactions.PressRecord
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PressableNode(val dialog: AsyncDialog?, private val scope: CoroutineScope) {
    val pending = PackedMap()
    var focused = false
        private set

    fun coroutineScope() = scope

    fun handleFocusGained() {
        focused = true
    }

    fun handleFocusLost() {
        focused = false
    }
}

/** The suspend block that reports a pending press as cancelled. */
class LaunchBlock(private val node: PressableNode, private val press: PressRecord, private val continuation: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        node.dialog?.interactions?.tryEmit(press)
        return Unit
    }
}
