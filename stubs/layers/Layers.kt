// Stands for Compose graphics-layer modifiers and nodes, shape holders and the Fill draw style.
package layers

class LayerModifier(val layerBlock: Any?)

class LayerNode(val drawLayer: Any?)

class ShapeHolder(val shape: Any?)

object FillStyle
