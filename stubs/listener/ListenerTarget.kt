// Stands for a listener that accepts state changes.
package listener

import state.StateChange

fun interface ListenerTarget {
    fun accept(change: StateChange)
}
