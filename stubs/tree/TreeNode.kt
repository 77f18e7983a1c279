// Stands for a Compose node that resolves a value on request.
package tree

open class TreeNode(private val resolver: () -> Any?) {
    fun resolve() = resolver()
}
