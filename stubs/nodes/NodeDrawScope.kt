// Stands for Compose's ContentDrawScope (draw content, Dp to px, canvas size, drawLine) and composition-local reads.
package nodes

import cursor.FieldNode
import paint.PaintBrush
import platform.LocalKey

interface CanvasScope {
    fun size(): Long
}

interface NodeDrawScope {
    val canvasScope: CanvasScope

    fun drawContent()

    fun toPx(dp: Float): Float

    fun drawLine(brush: PaintBrush?, start: Long, end: Long, strokeWidth: Float, alpha: Float)
}

object CompositionLocals {
    @JvmStatic
    fun currentValueOf(node: FieldNode, key: LocalKey): Any? = node.locals[key] ?: key.defaultValue
}
