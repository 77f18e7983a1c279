/*
 * Maps a view to an iterator over its direct children, or to null when it is not a ViewGroup. The
 * companion keeps one shared instance.
 */
package app.views

import android.view.View
import android.view.ViewGroup

import kotlin.jvm.internal.Lambda

class ViewChildrenFunction(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(v: Any?): ViewIterator? {
        val view = v as View
        val viewGroup = if (view is ViewGroup) view else null
        return if (viewGroup != null) ViewIterator(viewGroup, 0) else null
    }

    companion object {
        val instance: ViewChildrenFunction = ViewChildrenFunction(1)
    }
}
