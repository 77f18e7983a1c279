// Stands for ZXing's BitMatrix as the barcode image: one entry per pixel, 1 for a dark pixel.
package image

class EncodedImage(val width: Int, val height: Int) {
    val pixels = IntArray(width * height)

    fun fillRect(left: Int, top: Int, w: Int, h: Int) {
        for (y in top until top + h) {
            pixels.fill(1, y * width + left, y * width + left + w)
        }
    }
}
