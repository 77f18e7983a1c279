// Stands for ZXing's DataMatrix Base256 encoder (mode 5).
package binary

import datamatrix.ModeEncoder

class Base256Encoder(flags: Int) : ModeEncoder(5)
