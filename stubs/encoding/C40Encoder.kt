// Stands for ZXing's DataMatrix C40 encoder (mode 1; the ASCII encoder never latches to it).
package encoding

import datamatrix.Encoder
import datamatrix.EncoderContext

class C40Encoder(flags: Int) : Encoder {
    override fun encode(context: EncoderContext) {
        context.newEncoding = 0
    }
}
