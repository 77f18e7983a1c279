// Stands for Compose UI focus: focus target nodes, directions, focus nodes and focused text nodes.
package focus

import modifier.ModifierNode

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

class FocusDirection(val value: Int)

open class FocusNode(var state: Any? = null)

class FocusedTextNode(var pendingRequest: Any?) : ModifierNode()

class FocusedFieldNode(var pendingRequest: Any?) : ModifierNode()
