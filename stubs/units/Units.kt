// Stands for Compose unit value classes (sizes packed into a Long).
package units

class SizeSource(private val width: Float, private val height: Float) {
    fun packedSize(): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}

data class PackedSize(val packed: Long)
