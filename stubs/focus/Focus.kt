// Stands for Compose UI focus internals: focus states, target and event nodes, the invalidation holder, the focus owner, FocusDirection and focused text nodes.
package focus

import android.graphics.Rect
import android.view.View
import collection.SlotSet
import java.util.concurrent.atomic.AtomicReference
import nodes.ChainNode

enum class FocusStatus { Active, ActiveParent, Captured, Inactive }

open class FocusTarget {
    val neighbours = HashMap<Int, FocusTarget>()
    var focused = false

    fun moveFocus(direction: Int): Any? {
        val next = neighbours[direction] ?: return false
        focused = false
        next.focused = true
        return true
    }
}

/** A focus event node (kind 0x1000) that keeps the last state it was given. */
open class FocusNode(var state: Any? = FocusStatus.Inactive) : ChainNode(0x1000) {
    fun applyStatus(status: FocusStatus) {
        state = status
    }
}

/** A focus target; refreshStatus takes over a requested state. */
class TargetNode(val node: ChainNode, private var status: FocusStatus) {
    var requested: FocusStatus? = null
    val isAttached get() = node.isAttached

    fun currentStatus() = status

    fun refreshStatus() {
        requested?.let { status = it }
        requested = null
    }
}

class NodeHolder(val onFlush: () -> Unit) {
    val targetRef = AtomicReference<Any?>()
    val targets = HashSet<Any?>()
    val events = SlotSet()
    var isPending = false
}

class FocusCoordinator(val target: TargetNode, val onFallback: () -> Unit) {
    var activeRequest: Any? = null
}

class FocusDirection(val value: Int) {
    companion object {
        @JvmStatic
        fun matches(a: Int, b: Int) = a == b
    }
}

/** Compose focus directions (1 next, 2 previous, 3 left, 4 right, 5 up, 6 down) as View focus directions. */
fun Int.toAndroidFocusDirection(): Int? = when (this) {
    1 -> View.FOCUS_FORWARD
    2 -> View.FOCUS_BACKWARD
    3 -> View.FOCUS_LEFT
    4 -> View.FOCUS_RIGHT
    5 -> View.FOCUS_UP
    6 -> View.FOCUS_DOWN
    else -> null
}

fun View.isNewFocus(direction: Int, rect: Rect?): Boolean = requestFocus(direction, rect)

class FocusedTextNode(var pendingRequest: Any?) : ChainNode()

class FocusedFieldNode(var pendingRequest: Any?) : ChainNode()
