package app.actions

import collection.ObjectVector
import nodes.ChainNode
import node.CompatNode

/**
 * Records the modifier locals whose providers were removed or inserted since the last flush
 * (ActionLambda kind 0 drains it). removedNodes pairs by index with removedLocals, insertedNodes
 * with insertedLocals.
 */
class LocalUpdateTracker {
    var invalidated = false
    val removedNodes = ObjectVector()
    val removedLocals = ObjectVector()
    val insertedNodes = ObjectVector()
    val insertedLocals = ObjectVector()

    companion object {
        /**
         * Adds to [consumers] every node after [node] in its chain that reads [key], stopping at
         * a node that provides [key] itself, since the nodes after it read that one.
         */
        @JvmStatic
        fun notifyConsumers(node: ChainNode, key: FunctionHolder, consumers: HashSet<CompatNode>) {
            var current = node.child
            while (current != null) {
                if (current is CompatNode) {
                    if (key in current.readValues) consumers.add(current)
                    if (key in current.providedValues) return
                }
                current = current.child
            }
        }
    }
}
