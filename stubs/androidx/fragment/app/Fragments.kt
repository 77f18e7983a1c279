// Stands for AndroidX fragment: FragmentActivity, its fragment manager, Fragment and DialogFragment.
package androidx.fragment.app

import android.app.Activity
import android.os.Bundle

open class FragmentActivity : Activity() {
    val supportFragmentManager = FragmentManager(this)
}

class FragmentManager(private val host: Activity) {
    private val byTag = LinkedHashMap<String, Fragment>()
    val fragments: List<Fragment> get() = byTag.values.toList()

    fun findFragmentByTag(tag: String): Fragment? = byTag[tag]

    fun add(fragment: Fragment, tag: String) {
        fragment.host = host
        fragment.manager = this
        byTag[tag] = fragment
    }

    fun remove(fragment: Fragment) {
        byTag.values.remove(fragment)
        fragment.manager = null
    }
}

open class Fragment {
    var arguments: Bundle? = null
    internal var host: Activity? = null
    internal var manager: FragmentManager? = null

    fun requireActivity(): Activity = host ?: throw IllegalStateException("Fragment $this not attached to an activity.")
}

open class DialogFragment : Fragment() {
    /**
     * Adds the fragment at once; AndroidX commits a fragment transaction that runs later.
     */
    fun show(manager: FragmentManager, tag: String) = manager.add(this, tag)

    fun dismiss() {
        manager?.remove(this)
    }
}
