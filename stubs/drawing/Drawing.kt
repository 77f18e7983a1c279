// Stands for Compose's drag shadow builder and its drawLine default-argument helper.
package drawing

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import functions.SingleArgFunction
import nodes.NodeDrawScope
import paint.PaintBrush
import units.DensityScale

class ScaledDrawRequest(val density: DensityScale, val size: Long, val draw: SingleArgFunction) : View.DragShadowBuilder() {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        outShadowSize.set(Float.fromBits((size shr 32).toInt()).toInt(), Float.fromBits(size.toInt()).toInt())
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        draw(canvas)
    }
}

object DrawLines {
    @JvmStatic
    fun drawLine(scope: NodeDrawScope, brush: PaintBrush?, start: Long, end: Long, strokeWidth: Float, alpha: Float, mask: Int) {
        scope.drawLine(brush, start, end, strokeWidth, alpha)
    }
}
