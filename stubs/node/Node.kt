// Stands for Compose UI node internals: backwards-compatible modifier nodes and node invalidation.
package node

import nodes.ChainNode

open class CompatNode(val readValues: Set<Any?> = emptySet(), val providedValues: Set<Any?> = emptySet()) : ChainNode() {
    var consumerUpdates = 0
        private set

    fun updateConsumer() {
        consumerUpdates++
    }
}

object NodeInvalidations {
    @JvmStatic fun invalidateSemantics(node: ChainNode) = invalidate(node, "semantics")
    @JvmStatic fun invalidateLayout(node: ChainNode) = invalidate(node, "layout")
    @JvmStatic fun invalidateDraw(node: ChainNode) = invalidate(node, "draw")

    /**
     * Only records the kind of invalidation, whereas Compose requests the matching pass from the
     * layout node.
     */
    private fun invalidate(node: ChainNode, what: String) {
        if (node.isAttached) node.invalidated.add(what)
    }
}
