// Stands for a Compose item whose depth (z-index) is held in state.
package stacking

class StackedItem(depth: Float) {
    val depthState = DepthState(depth)

    class DepthState(var value: Float) {
        fun floatValue() = value
    }
}
