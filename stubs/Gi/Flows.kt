// Stands for kotlinx.coroutines.flow, minified: Flow (d_2), StateFlow (h_2), MutableStateFlow (C0_2) and the builders (p0_2).
package Gi

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

typealias d_2 = Flow<Any?>
typealias h_2 = StateFlow<Any?>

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

    @JvmStatic
    fun w(channel: Fi.k): d_2 = channel.receiveAsFlow()
}
