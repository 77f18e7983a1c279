// Stands for Compose foundation's Box: bias alignment, the measure policy's alignment and placing a child in the box.
package box

import android.view.View
import kotlin.math.roundToInt
import layout.Measurable
import layout.Placeable
import layout.PlacementScope

/** Biases run from -1 (start/top) to 1 (end/bottom); right-to-left mirrors the horizontal one. */
class Alignment(val horizontal: Float, val vertical: Float) {
    fun align(width: Int, height: Int, boxWidth: Int, boxHeight: Int, layoutDirection: Int): Pair<Int, Int> {
        val bias = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -horizontal else horizontal
        return ((boxWidth - width) / 2f * (1 + bias)).roundToInt() to ((boxHeight - height) / 2f * (1 + vertical)).roundToInt()
    }
}

class BoxPolicy(val alignment: Alignment)

object BoxPlacement {
    @JvmStatic
    fun place(scope: PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: Int, boxWidth: Int, boxHeight: Int, alignment: Alignment) {
        val (x, y) = (measurable.alignment ?: alignment).align(placeable.width, placeable.height, boxWidth, boxHeight, layoutDirection)
        scope.place(placeable, x, y)
    }
}
