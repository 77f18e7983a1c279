// Stands for Compose foundation's cursor animation, text-field modifier node and text-handle params.
package cursor

import input.InputTransform
import layout.Direction
import nodes.ChainNode
import platform.InputController
import text.TextStyleSpec
import text.TextValue
import textfield.FieldState
import units.DensityScale

class CursorAnimation(val alpha: Float)

class FieldNode(val density: DensityScale, val layoutDirection: Direction) : ChainNode()

class FieldModifier(val node: FieldNode?)

class HandleParams {
    var value: TextValue? = null
    var transform: InputTransform? = null
    var textStyle: TextStyleSpec? = null
    var fieldState: FieldState? = null
    var density: DensityScale? = null
    var layoutDirection: Direction? = null
    var inputController: InputController? = null
}
