/*
 * Moves focus on the given focus target in the direction fixed at construction and returns the
 * target's result; both variants behave identically.
 */
package adapters

import focus.FocusDirection
import focus.FocusTarget
import kotlin.jvm.internal.Lambda

class DelegatingInvoker(
    val target: FocusDirection,
    val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val a = arg;
        when (variant) {
            0 -> {
                val p: FocusTarget = a as FocusTarget;
                return p.moveFocus(target.value);
            }

            else -> {
                val p: FocusTarget = a as FocusTarget;
                return p.moveFocus(target.value);
            }
        }
    }
}
