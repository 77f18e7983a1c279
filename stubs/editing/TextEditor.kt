// Stands for Compose text's prepared selection editor and its cached-column holder.
package editing

import text.OffsetMapping
import text.TextValue
import textinput.LayoutSnapshot

class IntPtr {
    var value: Int? = null
}

class TextEditor(value: TextValue, val mapping: OffsetMapping, val layout: LayoutSnapshot, val column: IntPtr) {
    var text = value.text
    var selection = value.selection

    private val start get() = (selection shr 32).toInt()
    private val end get() = selection.toInt()

    private fun collapse(offset: Int) {
        selection = (offset.toLong() shl 32) or offset.toLong()
    }

    /**
     * Steps by plain chars and ignores mapping and layout; Compose moves by character boundaries
     * and direction.
     */
    fun moveCursor(delta: Int) {
        column.value = null
        collapse((end + delta).coerceIn(0, text.length))
    }

    fun deleteBefore() {
        val from = if (start != end) minOf(start, end) else maxOf(end - 1, 0)
        val to = maxOf(start, end)
        text = text.removeRange(from, to)
        collapse(from)
    }
}
