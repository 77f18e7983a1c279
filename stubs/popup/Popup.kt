// Stands for Compose's popup window view (PopupLayout) and its properties.
package popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import layout.Direction
import popups.PositionSource

class PopupOptions(val focusable: Boolean)

class PopupView(context: Context, val windowManager: WindowManager) : View(context) {
    val layoutParams = WindowManager.LayoutParams()
    var onDismissRequest: (() -> Unit)? = null
    var properties: PopupOptions? = null
    private var positionSource: PositionSource? = null
    var position: Long? = null
        private set

    fun setPositionProvider(source: PositionSource) {
        positionSource = source
    }

    fun refresh() {
        position = positionSource?.positionFor(width, height)
    }

    /**
     * Stores the properties only, whereas Compose's popup also applies their focusability to the
     * window flags and updates the window.
     */
    fun update(onDismissRequest: (() -> Unit)?, properties: PopupOptions?, testTag: String?, direction: Direction?) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        tag = testTag
        layoutDirection = if (direction == Direction.Rtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
    }
}
