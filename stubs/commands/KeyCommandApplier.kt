// Stands for Compose text's merged lambda that applies a key command to the prepared selection editor.
package commands

import editing.TextEditor
import kotlin.jvm.internal.Ref
import textinput.KeyCommand
import textinput.KeyInputHandler

class KeyCommandApplier(private val command: KeyCommand, private val handler: KeyInputHandler, private val consumed: Ref.BooleanRef, private val kind: Int) :
    (TextEditor) -> Unit {
    override fun invoke(editor: TextEditor) {
        when (command) {
            KeyCommand.LEFT_CHAR -> editor.moveCursor(-1)
            KeyCommand.RIGHT_CHAR -> editor.moveCursor(1)
            KeyCommand.DELETE_PREV_CHAR -> editor.deleteBefore()
        }
    }
}
