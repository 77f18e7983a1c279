// Stands for AndroidX Navigation (minified): navigator, its state, destinations, back-stack entries and their saved state.
package y4

import android.os.Bundle

open class u_2(val id: Int) {
    open fun b(args: Bundle?): Bundle? = args
}

class EntryArguments(private val args: Bundle?) {
    fun a() = args
}

class j_2(val b: u_2?, val h: EntryArguments)

open class NavigatorState {
    fun b(destination: u_2, args: Bundle?) = j_2(destination, EntryArguments(args))
}

abstract class M_2(private val state: NavigatorState) {
    abstract fun c(destination: u_2): u_2?

    fun b() = state
}

class B_2

class k(val bundle: Bundle)
