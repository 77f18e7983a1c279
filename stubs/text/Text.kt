// Stands for Compose's TextFieldValue (text and packed selection), OffsetMapping and TextStyle.
package text

class TextValue(val text: String, val selection: Long)

fun interface OffsetMapping {
    fun toTransformed(offset: Int): Int
}

class TextStyleSpec
