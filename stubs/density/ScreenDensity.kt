// Stands for Compose's Density: dp to pixels.
package density

class ScreenDensity(val density: Float) {
    fun toPixels(dp: Int): Float = dp * density
}
