// Stands for ZXing's DataMatrix DefaultPlacement: module and utah-shape placement of codeword bits.
package placement

class CodewordPlacer(private val codewords: CharSequence, val width: Int, val height: Int) {
    val bits = ByteArray(width * height).also { it.fill(-1) }

    /** Places bit [bit] (1 = most significant) of codeword [pos] at ([row], [col]), wrapping at the edges. */
    fun place(row: Int, col: Int, pos: Int, bit: Int) {
        var r = row
        var c = col
        if (r < 0) {
            r += height
            c += 4 - ((height + 4) % 8)
        }
        if (c < 0) {
            c += width
            r += 4 - ((width + 4) % 8)
        }
        val set = codewords[pos].code and (1 shl (8 - bit)) != 0
        bits[r * width + c] = if (set) 1 else 0
    }

    /** Places the eight bits of codeword [pos] in the utah shape whose corner is ([row], [col]). */
    fun placeBit(row: Int, col: Int, pos: Int) {
        place(row - 2, col - 2, pos, 1)
        place(row - 2, col - 1, pos, 2)
        place(row - 1, col - 2, pos, 3)
        place(row - 1, col - 1, pos, 4)
        place(row - 1, col, pos, 5)
        place(row, col - 2, pos, 6)
        place(row, col - 1, pos, 7)
        place(row, col, pos, 8)
    }
}
