// Stands for Compose UI nodes: the modifier node, draw scope, composition locals and traversal.
package nodes

open class ChainNode {
    val locals = HashMap<CompositionLocal<*>, Any?>()
}

class CompositionLocal<T>(val defaultValue: T)

object CompositionLocals {
    fun currentValueOf(node: ChainNode, local: CompositionLocal<*>): Any? =
        if (local in node.locals) node.locals[local] else local.defaultValue
}

fun interface DrawCanvas {
    fun size(): Long
}

interface NodeDrawScope {
    val canvas: DrawCanvas
    val layoutDirection: Any?

    fun drawContent()
}

interface Traversable

enum class TraversalAction { ContinueTraversal, SkipSubtreeAndContinueTraversal }
