// Stands for the payment SDK's minified observer repository: b adds the observers of a lifecycle owner, d removes them.
package sd

import androidx.lifecycle.LifecycleOwner

class x_2 {
    var observed: List<Any?> = emptyList()
        private set

    fun b(state: Any?, results: Any?, submits: Any?, owner: LifecycleOwner, observer: o3.a_2?, callback: lh.k?) {
        observed = listOf(state, results, submits, owner, observer, callback)
    }

    fun d() {
        observed = emptyList()
    }
}
