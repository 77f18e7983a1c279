// Stands for ZXing's DataMatrix Base256 encoder (mode 5; the ASCII encoder never latches to it).
package binary

import datamatrix.Encoder
import datamatrix.EncoderContext

class Base256Encoder(flags: Int) : Encoder {
    override fun encode(context: EncoderContext) {
        context.newEncoding = 0
    }
}
