// Stands for the payment SDK's minified analytics manager (h_2, t_2), its events (d_2) and event factory (v_2).
package z7

import Di.F_2

interface h_2

class t_2(private val checkoutAttemptId: String?) : h_2 {
    val owners = HashSet<Any>()
    val events = ArrayList<d_2>()

    fun e(owner: Any, scope: F_2) {
        owners.add(owner)
    }

    fun f(event: d_2) {
        events.add(event)
    }

    fun c(owner: Any) {
        owners.remove(owner)
    }

    fun d(): String? = checkoutAttemptId
}

class d_2(val component: String, val type: String?, val target: String?)

object v_2 {
    @JvmStatic
    fun b(component: String, type: String?, target: String?, mask: Int) = d_2(component, type, target)
}
