// Stands for a Compose UI layout node (LayoutNode) that resolves a value on request, its modifier node chain, its measure passes and requireLayoutNode.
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
        nodes.zipWithNext { before, after -> after.parent = before; before.child = after }
    }
}

open class TreeNode(private val parentTree: TreeNode?, vararg nodes: ChainNode) : ChainNode() {
    private var resolver: () -> Any? = { null }
    val chain = NodeChain(nodes.toList())
    val layoutDelegate = LayoutDelegate()

    init {
        nodes.forEach { it.owner = this }
    }

    constructor(resolver: () -> Any?) : this(null, ChainNode()) {
        this.resolver = resolver
    }

    fun resolve() = resolver()

    fun parentNode(): TreeNode? = parentTree

    class LayoutDelegate {
        val measurePass = Pass()
        var lookaheadPass: Pass? = null
    }

    class Pass {
        var childrenDirty = false
    }
}

object TreeLookup {
    @JvmStatic
    fun requireTreeNode(target: TargetNode): TreeNode =
        target.node.owner as? TreeNode ?: throw IllegalStateException("Node is not in a layout tree")
}
