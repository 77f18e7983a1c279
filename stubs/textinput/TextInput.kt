// Stands for Compose text's hardware-key input: key handler, key mapping, dead-key state, undo tracker and layout snapshot.
package textinput

import android.view.KeyEvent
import editing.IntPtr
import text.AnnotatedString
import text.OffsetMapping
import text.TextValue

class DeadKeyState {
    var pendingAccent: Int? = null
}

class EditTracker {
    var changed = false
}

enum class KeyCommand(private val edits: Boolean) {
    LEFT_CHAR(false), RIGHT_CHAR(false), DELETE_PREV_CHAR(true);

    fun editsText() = edits
}

class KeyMapping {
    /**
     * Maps only three keys to commands, while Compose's key mapping also covers selection, word
     * and line moves, and shortcuts.
     */
    fun map(event: KeyEvent): KeyCommand? = when (event.keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> KeyCommand.LEFT_CHAR
        KeyEvent.KEYCODE_DPAD_RIGHT -> KeyCommand.RIGHT_CHAR
        KeyEvent.KEYCODE_DEL -> KeyCommand.DELETE_PREV_CHAR
        else -> null
    }
}

class LayoutSnapshot

class TextLayoutState(private val layout: LayoutSnapshot) {
    fun layoutResult() = layout
}

class KeyInputHandler(
    val value: TextValue,
    val editable: Boolean,
    val onValueChange: (TextValue) -> Unit,
    val undoTracker: EditTracker?,
) {
    val deadKeyState = DeadKeyState()
    val pendingEdit = IntPtr()
    val keyMapping = KeyMapping()
    val textState = TextLayoutState(LayoutSnapshot())
    val offsetMapping = OffsetMapping { it }

    /** Applies commit-text edits to the value and reports the result. */
    fun applyEdits(edits: List<AnnotatedString>) {
        var result = value
        for (edit in edits) {
            val start = (result.selection shr 32).toInt()
            val end = result.selection.toInt()
            val text = result.text.replaceRange(minOf(start, end), maxOf(start, end), edit.text)
            // Unlike Compose's commit-text edit, the cursor is not clamped into 0..length, and no
            // composition range is replaced.
            val cursor = minOf(start, end) + edit.text.length + edit.newCursorPosition - 1
            result = TextValue(text, (cursor.toLong() shl 32) or cursor.toLong())
        }
        onValueChange(result)
    }
}
