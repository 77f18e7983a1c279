// Stand-in for AndroidX RecyclerView: a plain ViewGroup.
package androidx.recyclerview.widget

import android.content.Context
import android.view.ViewGroup

open class RecyclerView(context: Context) : ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
