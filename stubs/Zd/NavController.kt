// Stands for navigation-compose's nav-controller factory (minified): a controller with its restorable state.
package Zd

import android.content.Context
import android.os.Bundle

class NavStateImpl {
    var d: Bundle? = null
    var e: Array<Bundle>? = null
    val l = LinkedHashMap<Int, String?>()
    val m = LinkedHashMap<String, ArrayDeque<y4.k>>()
}

class NavController(val a: Context) {
    val b = NavStateImpl()
    var e = false
}

object a_2 {
    fun f(context: Context) = NavController(context)
}
