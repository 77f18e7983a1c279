// Stands for androidx.activity's OnBackPressedDispatcher; e() is its minified updateEnabledCallbacks.
package androidx.activity

class OnBackPressedDispatcher {
    val callbacks = ArrayList<() -> Boolean>()
    var hasEnabledCallbacks = false
        private set

    fun e() {
        hasEnabledCallbacks = callbacks.any { it() }
    }
}
