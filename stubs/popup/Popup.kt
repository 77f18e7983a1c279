// Stands for Compose's popup window view and its properties.
package popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import callbacks.Action
import layout.Direction

class PopupOptions(val focusable: Boolean)

class PopupView(context: Context, val windowManager: WindowManager) : View(context) {
    val layoutParams = WindowManager.LayoutParams()
    var onDismissRequest: Action? = null
    var properties: PopupOptions? = null

    fun update(onDismissRequest: Action?, properties: PopupOptions?, testTag: String?, direction: Direction?) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        tag = testTag
        layoutDirection = if (direction == Direction.Rtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
    }
}
