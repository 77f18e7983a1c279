// Stands for ZXing's DataMatrix C40 encoder (mode 1).
package encoding

import datamatrix.ModeEncoder

class C40Encoder(flags: Int) : ModeEncoder(1)
