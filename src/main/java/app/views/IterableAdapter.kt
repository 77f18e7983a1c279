/*
 * Adapts a view's children, a string, an array, an iterable, a sequence-builder block or, for any
 * other kind, an existing iterator to a Sequence. kind selects how instance is read, and the last
 * case hands out the same iterator on every call.
 */
package app.views

import androidx.recyclerview.widget.RecyclerView

class IterableAdapter : Sequence<Any?> {
    val instance: Any?
    val kind: Int

    constructor(instance: Any?, kind: Int) {
        this.instance = instance
        this.kind = kind
    }

    constructor(block: suspend SequenceScope<Any?>.() -> Unit) : this(block, 4)

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> ViewIterator(instance as RecyclerView, 0)
            1 -> (instance as String).iterator()
            2 -> (instance as Array<Any?>).iterator()
            3 -> (instance as Iterable<Any?>).iterator()
            4 -> kotlin.sequences.iterator(instance as suspend SequenceScope<Any?>.() -> Unit)
            else -> instance as Iterator<Any?>
        }
    }
}
