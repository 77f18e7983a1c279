package adapters

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewGroup
import collection.ObjectVector

/** The host view that owns focus, layout and drawing of the node tree. */
open class FocusAwareView(context: Context) : ViewGroup(context) {
    /** Listeners that run once, at the next flush. */
    val pendingListeners = ObjectVector()

    /** The layout direction of the current configuration (View.LAYOUT_DIRECTION_LTR or _RTL). */
    val layoutDirectionCompat: Int
        get() = resources.configuration.layoutDirection

    /** Runs the listeners registered since the last flush, each once, in the order added. */
    fun flushPendingListeners(): Any? {
        val listeners = pendingListeners.items.copyOf(pendingListeners.count)
        pendingListeners.clear()
        for (listener in listeners) {
            (listener as Function0<*>).invoke()
        }
        return Unit
    }

    /** The focused descendant's bounds in this view's coordinates, or null when nothing inside has focus. */
    fun focusRect(): RectF? {
        val focused = findFocus() ?: return null
        val rect = Rect()
        focused.getDrawingRect(rect)
        offsetDescendantRectToMyCoords(focused, rect)
        return RectF(rect)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }
}
