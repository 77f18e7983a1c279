// Stands for kotlinx.coroutines.flow, minified: MutableStateFlow (C0_2) and its builder (p0_2).
package Gi

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class C0_2(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun k(update: Any?) {
        value = update
    }

    /** With no expected value the update is unconditional, otherwise a compare-and-set. */
    fun l(expect: Any?, update: Any?): Boolean {
        if (expect == null) {
            value = update
            return true
        }
        return compareAndSet(expect, update)
    }
}

object p0_2 {
    @JvmStatic
    fun c(initial: Any?) = C0_2(initial)
}
