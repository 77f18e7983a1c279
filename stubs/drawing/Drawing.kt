// Stands for Compose's drag shadow builder and its drawLine and shape-drawing default-argument helpers.
package drawing

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import layers.FillStyle
import nodes.NodeDrawScope
import paint.PaintBrush
import units.DensityScale

class ScaledDrawRequest(val density: DensityScale, val size: Long, val draw: (Any?) -> Any?) : View.DragShadowBuilder() {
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
        // Ignores mask and passes strokeWidth and alpha as given, whereas Kotlin's
        // default-argument helper puts in defaults for masked parameters.
        scope.drawLine(brush, start, end, strokeWidth, alpha)
    }
}

object Drawing {
    /** mask bit 4: alpha not given (1), bit 8: no color filter given. */
    @JvmStatic
    fun drawShape(scope: NodeDrawScope, shape: Any?, style: FillStyle, alpha: Float, colorFilter: Any?, mask: Int) =
        scope.drawShape(shape, style, if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0) null else colorFilter)
}
