// Stands for Compose text's TextFieldValue (selection as a packed TextRange), its commit-text edit, offset mapping and text style.
package text

class TextValue(val text: String, val selection: Long) {
    companion object {
        /** copy$default: mask bit 1 keeps the text, bit 2 keeps the selection; bit 4 (composition) has nothing to keep here. */
        @JvmStatic
        fun copy(value: TextValue, text: String, selection: Long, mask: Int) =
            TextValue(if (mask and 1 != 0) value.text else text, if (mask and 2 != 0) value.selection else selection)
    }
}

/** A commit-text edit: the text replaces the selection and the cursor lands after it (newCursorPosition 1). */
class AnnotatedString(val text: String, val newCursorPosition: Int)

fun interface OffsetMapping {
    fun toTransformed(offset: Int): Int
}

class TextStyleSpec
