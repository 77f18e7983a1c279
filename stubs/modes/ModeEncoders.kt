// Stands for ZXing's DataMatrix Text (mode 2) and EDIFACT (mode 4) encoders; the ASCII encoder never latches to them.
package modes

import datamatrix.Encoder
import datamatrix.EncoderContext

class TextEncoder(flags: Int) : Encoder {
    override fun encode(context: EncoderContext) {
        context.newEncoding = 0
    }
}

class EdifactEncoder(flags: Int) : Encoder {
    override fun encode(context: EncoderContext) {
        context.newEncoding = 0
    }
}
