// Stands for Compose UI layout's measurables, placeables, measure scope and placement scope.
package layout

/** A measurable may carry its own alignment, which wins over the box's. */
class Measurable(val alignment: box.Alignment? = null)

class Placeable(val width: Int, val height: Int) {
    var x = 0
        private set
    var y = 0
        private set

    internal fun moveTo(x: Int, y: Int) {
        this.x = x
        this.y = y
    }
}

class MeasureScope(val layoutDirection: Int)

class PlacementScope {
    fun place(placeable: Placeable, x: Int, y: Int) = placeable.moveTo(x, y)
}
