// Stands for a Compose UI modifier node (Modifier.Node) in a layout node's chain.
package nodes

open class ChainNode(val kindSet: Int) {
    var childKindSet = kindSet
    var parent: ChainNode? = null
    var isAttached = true
    var owner: Any? = null
}
