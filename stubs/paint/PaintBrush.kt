// Stands for Compose's Brush (a solid colour).
package paint

class PaintBrush(val color: Int)
