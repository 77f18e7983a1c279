// Stands for Compose's Placeable and its PlacementScope.
package placement

open class PlacedItem {
    var x = 0
    var y = 0
    var depth = 0f
    var layer: Any? = null
}

class PlacementArea {
    val placed = ArrayList<PlacedItem>()

    fun placeAt(item: PlacedItem, x: Int, y: Int, depth: Float) {
        item.x = x
        item.y = y
        item.depth = depth
        placed.add(item)
    }

    companion object {
        @JvmStatic
        fun placeWithBlock(area: PlacementArea, item: PlacedItem, layerBlock: Any?) = placeWithLayer(area, item, layerBlock)

        @JvmStatic
        fun placeWithLayer(area: PlacementArea, item: PlacedItem, layer: Any?) {
            // The item is fixed at (0, 0) with depth 0, whereas Compose places it at a given
            // position.
            area.placeAt(item, 0, 0, 0f)
            item.layer = layer
        }
    }
}
