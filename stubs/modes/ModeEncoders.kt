// Stands for ZXing's DataMatrix Text (mode 2) and EDIFACT (mode 4) encoders.
package modes

import datamatrix.ModeEncoder

class TextEncoder(flags: Int) : ModeEncoder(2)

class EdifactEncoder(flags: Int) : ModeEncoder(4)
