// Stand-in for AndroidX Fragment (minified name) as an activity-result caller.
package androidx.fragment.app

import androidx.activity.result.ActivityResultLauncher

open class M_2 {
    fun registerForActivityResult(contract: Any, callback: Any) = ActivityResultLauncher(contract, callback)
}
