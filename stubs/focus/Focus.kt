// Stands for Compose UI focus: focus target nodes, focus directions and focus state holders.
package focus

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
