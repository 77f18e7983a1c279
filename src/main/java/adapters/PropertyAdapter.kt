/*
 * Reads one property from the bound receiver, chosen by variant: a view's layout direction, a
 * mutable state's value, or a focus node's state; unknown variants read the last.
 */
package adapters

import focus.FocusNode
import state.MutableState

class PropertyAdapter(
    flags: Int,
    val variant: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.o_2(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        val r = receiver;
        when (variant) {
            0 -> return (r as FocusAwareView).layoutDirectionCompat;
            1 -> return (r as MutableState).value;
            else -> return (r as FocusNode).state;
        }
    }
}
