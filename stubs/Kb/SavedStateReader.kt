// Stands for AndroidX SavedState's bundle reader (minified): a nested bundle or a bundle list by key.
package Kb

import android.os.Bundle

object v_2 {
    fun t(bundle: Bundle, key: String): Bundle = bundle.getBundle(key) ?: L.h_2.y(key)

    @Suppress("DEPRECATION")
    fun u(bundle: Bundle, key: String): List<Bundle> = bundle.getParcelableArrayList<Bundle>(key) ?: L.h_2.y(key)
}
