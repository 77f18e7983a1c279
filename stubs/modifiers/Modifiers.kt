// Stands for Compose UI modifiers, modifier nodes and their delegates.
package modifiers

interface ModifierHolder {
    val node: Node

    class Node(var active: Boolean)
}

class NodeModifier(val elements: List<Any?>) {
    fun combine(other: NodeModifier) = NodeModifier(elements + other.elements)
}

class DepthModifier(val depth: Float)
