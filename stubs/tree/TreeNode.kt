// Stands for a Compose UI layout node (LayoutNode), its modifier node chain and requireLayoutNode.
package tree

import focus.TargetNode
import nodes.ChainNode

/** The chain runs from head to tail; each node's parent is the one before it. */
class NodeChain(nodes: List<ChainNode>) {
    val head: ChainNode = nodes.first()
    val tail: ChainNode? = nodes.last()

    init {
        var aggregate = 0
        for (node in nodes.asReversed()) {
            aggregate = aggregate or node.kindSet
            node.childKindSet = aggregate
        }
        nodes.zipWithNext { before, after -> after.parent = before }
    }
}

class TreeNode(private val parent: TreeNode?, vararg nodes: ChainNode) {
    val chain = NodeChain(nodes.toList())

    init {
        nodes.forEach { it.owner = this }
    }

    fun parentNode(): TreeNode? = parent
}

object TreeLookup {
    @JvmStatic
    fun requireTreeNode(target: TargetNode): TreeNode =
        target.node.owner as? TreeNode ?: throw IllegalStateException("Node is not in a layout tree")
}
