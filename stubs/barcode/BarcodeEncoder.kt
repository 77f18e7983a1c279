// Stands for ZXing's Writer for DataMatrix.
package barcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import image.EncodedImage
import java.util.EnumMap

interface BarcodeEncoder {
    fun encodeDataMatrix(input: String, format: BarcodeFormat, hints: EnumMap<EncodeHintType, Any>): EncodedImage
}
