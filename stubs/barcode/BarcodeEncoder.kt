// Stands for ZXing's Writer for DataMatrix; format and hint types are ZXing's own.
package barcode

import image.EncodedImage
import java.util.EnumMap

typealias BarcodeFormat = com.google.zxing.BarcodeFormat

typealias EncodeHint = com.google.zxing.EncodeHintType

interface BarcodeEncoder {
    fun encodeDataMatrix(input: String, format: BarcodeFormat, hints: EnumMap<EncodeHint, Any>): EncodedImage
}
