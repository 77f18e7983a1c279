// Stands for Compose UI Modifier.Node: a node of a layout node's modifier chain.
package modifier

open class ModifierNode(var isAttached: Boolean = true) {
    var child: ModifierNode? = null
    val invalidated = LinkedHashSet<String>()
}
