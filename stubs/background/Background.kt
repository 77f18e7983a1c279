// Stands for Compose foundation's background node and the shape it outlines.
package background

import nodes.ChainNode

fun interface NodeShape {
    fun createOutline_Pq9zytI(size: Long, layoutDirection: Any?, density: Any?): Any?
}

open class OutlineNode(val shape: NodeShape) : ChainNode() {
    var outline: Any? = null
}

open class LocalReaderNode : ChainNode()
