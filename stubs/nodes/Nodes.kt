// Stands for Compose UI nodes: the modifier node (Modifier.Node in a layout node's chain), draw scope, composition locals and traversal.
package nodes

import paint.PaintBrush

open class ChainNode(val kindSet: Int = 0) {
    val locals = HashMap<CompositionLocal<*>, Any?>()
    var childKindSet = kindSet
    var parent: ChainNode? = null
    var child: ChainNode? = null
    val invalidated = LinkedHashSet<String>()
    var isAttached = true
    var owner: Any? = null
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

    fun toPx(dp: Float): Float = dp

    fun drawLine(brush: PaintBrush?, start: Long, end: Long, strokeWidth: Float, alpha: Float) {}
}

interface Traversable

enum class TraversalAction { ContinueTraversal, SkipSubtreeAndContinueTraversal }
