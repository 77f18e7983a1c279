// Stands for Compose UI modifier nodes and their delegates.
package modifiers

interface ModifierHolder {
    val node: Node

    class Node(var active: Boolean)
}
