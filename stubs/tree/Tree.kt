// Stands for Compose UI LayoutNode: its modifier chain and its measure and lookahead passes.
package tree

import modifier.ModifierNode

open class TreeNode(head: ModifierNode, hasLookahead: Boolean = false) {
    val chain = Chain(head)
    val layoutDelegate = LayoutDelegate(hasLookahead)

    class Chain(val head: ModifierNode)

    class LayoutDelegate(hasLookahead: Boolean) {
        val measurePass = Pass()
        val lookaheadPass: Pass? = if (hasLookahead) Pass() else null
    }

    class Pass {
        var childrenDirty = false
    }
}
