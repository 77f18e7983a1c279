// Stands for Compose UI node internals: backwards-compatible modifier nodes and node invalidation.
package node

import modifier.ModifierNode

open class CompatNode(val readValues: Set<Any?> = emptySet(), val providedValues: Set<Any?> = emptySet()) : ModifierNode() {
    var consumerUpdates = 0
        private set

    fun updateConsumer() {
        consumerUpdates++
    }
}

object NodeInvalidations {
    @JvmStatic fun invalidateSemantics(node: ModifierNode) = invalidate(node, "semantics")
    @JvmStatic fun invalidateLayout(node: ModifierNode) = invalidate(node, "layout")
    @JvmStatic fun invalidateDraw(node: ModifierNode) = invalidate(node, "draw")

    private fun invalidate(node: ModifierNode, what: String) {
        if (node.isAttached) node.invalidated.add(what)
    }
}
