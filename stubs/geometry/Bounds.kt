// Stands for Compose's geometry Rect.
package geometry

class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float)
