// Stands for Compose UI's key event wrapper and KeyEvent.type (0 unknown, 1 up, 2 down).
package input

import android.view.KeyEvent

class KeyEventWrapper(val keyEvent: KeyEvent)

object KeyEvents {
    @JvmStatic
    fun type(event: KeyEvent) = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
