// Stands for ZXing's DataMatrix encoder parts; the symbol table and Reed-Solomon code are ZXing's.
package datamatrix

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.google.zxing.datamatrix.encoder.SymbolShapeHint

class SymbolInfo private constructor(private val info: com.google.zxing.datamatrix.encoder.SymbolInfo) {
    val dataCapacity get() = info.dataCapacity
    val errorCodewords get() = info.errorCodewords
    val ecBlockSize get() = info.getErrorLengthForInterleavedBlock(1)
    val regionWidth get() = info.matrixWidth
    val regionHeight get() = info.matrixHeight

    fun blockCount() = info.interleavedBlockCount

    fun blockDataLength(index: Int) = info.getDataLengthForInterleavedBlock(index)

    fun horizontalRegions() = info.symbolDataWidth / info.matrixWidth

    fun verticalRegions() = info.symbolDataHeight / info.matrixHeight

    companion object {
        @JvmStatic
        fun lookup(dataCodewords: Int, shape: SymbolShapeHint) =
            SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(dataCodewords, shape))
    }
}

object ErrorCorrection {
    @JvmField val table: GenericGF = GenericGF.DATA_MATRIX_FIELD_256

    /** The [ecCount] error-correction codewords of one block of data codewords. */
    fun encode(ecCount: Int, data: String): String {
        val words = IntArray(data.length + ecCount)
        data.forEachIndexed { i, c -> words[i] = c.code }
        ReedSolomonEncoder(table).encode(words, ecCount)
        return String(CharArray(ecCount) { words[data.length + it].toChar() })
    }
}

/**
 * The message is kept as given; ZXing's EncoderContext rejects characters outside ISO-8859-1 with
 * IllegalArgumentException.
 */
class EncoderContext(val message: String) {
    var shape: SymbolShapeHint = SymbolShapeHint.FORCE_NONE
    var skipAtEnd = 0
    var pos = 0
    var newEncoding = -1
    val codewords = StringBuilder()
    private var info: SymbolInfo? = null
    /**
     * Throws NullPointerException until updateSymbolInfo has run; ZXing's getSymbolInfo returns
     * null then.
     */
    val symbolInfo: SymbolInfo get() = info!!

    fun writeChar(c: Char) {
        codewords.append(c)
    }

    fun hasMoreCharacters() = pos < message.length - skipAtEnd

    fun updateSymbolInfo(length: Int) {
        if (info == null || length > info!!.dataCapacity) {
            info = SymbolInfo.lookup(length, shape)
        }
    }
}

interface Encoder {
    fun encode(context: EncoderContext)
}

/**
 * ZXing's ASCII (variant 0) and X12 (variant 1) encoders. ASCII encodes every character (digit
 * pairs, upper shift for extended characters) and latches to no other mode, so the other modes are
 * never entered; entered, they hand back to ASCII.
 */
class ModeEncoder(private val variant: Int) : Encoder {
    override fun encode(context: EncoderContext) {
        if (variant != 0) {
            context.newEncoding = 0
            return
        }
        val msg = context.message
        val c = msg[context.pos]
        if (context.pos + 1 < msg.length - context.skipAtEnd && c.isAsciiDigit() && msg[context.pos + 1].isAsciiDigit()) {
            context.writeChar(((c - '0') * 10 + (msg[context.pos + 1] - '0') + 130).toChar())
            context.pos += 2
            return
        }
        if (c.code > 127) {
            context.writeChar(235.toChar())
            context.writeChar((c.code - 128 + 1).toChar())
        } else {
            context.writeChar((c.code + 1).toChar())
        }
        context.pos++
    }

    private fun Char.isAsciiDigit() = this in '0'..'9'
}
