// Stands for ZXing's ByteMatrix (with the value between the coordinates in set), handing on to it.
package matrix

import com.google.zxing.qrcode.encoder.ByteMatrix

class BitMatrix(width: Int, height: Int) {
    private val matrix = ByteMatrix(width, height)
    val width get() = matrix.width
    val height get() = matrix.height

    fun set(x: Int, value: Boolean, y: Int) = matrix.set(x, y, value)

    fun get(x: Int, y: Int): Byte = matrix.get(x, y)
}
