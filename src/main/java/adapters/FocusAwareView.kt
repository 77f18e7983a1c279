package adapters

import android.content.Context
import android.view.ViewGroup

/** The host view that owns focus, layout and drawing of the node tree. */
open class FocusAwareView(context: Context) : ViewGroup(context) {
    /** The layout direction of the current configuration (View.LAYOUT_DIRECTION_LTR or _RTL). */
    val layoutDirectionCompat: Int
        get() = resources.configuration.layoutDirection

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }
}
