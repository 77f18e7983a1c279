// Stands for Compose UI LayoutNode: a node that resolves a value on request, its modifier chain and its measure passes.
package tree

import modifier.ModifierNode

open class TreeNode(head: ModifierNode? = null, hasLookahead: Boolean = false, private val resolver: () -> Any? = { null }) {
    val chain = Chain(head)
    val layoutDelegate = LayoutDelegate(hasLookahead)

    fun resolve() = resolver()

    class Chain(val head: ModifierNode?)

    class LayoutDelegate(hasLookahead: Boolean) {
        val measurePass = Pass()
        val lookaheadPass: Pass? = if (hasLookahead) Pass() else null
    }

    class Pass {
        var childrenDirty = false
    }
}
