/*
 * Supplies a view's outline in one of three ways, chosen by variant: it copies the outline
 * resolved for a view layer, sets a fully transparent rectangle over the view's bounds, or uses
 * the view's own clip outline.
 */
package adapters

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import views.OutlinedView

class ComposeOutlineProvider(
    val variant: Int,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val v = view;
        val o = outline;
        when (variant) {
            0 -> {
                // The !! throws when the resolver has no current outline.
                o.set((view as ViewLayer).outlineResolver.currentOutline()!!);
            }

            1 -> {
                o.setRect(0, 0, v.width, v.height);
                o.alpha = (0f);
            }

            2 -> {
                o.setRect(0, 0, v.width, v.height);
                o.alpha = (0f);
            }

            3 -> {
                o.setRect(0, 0, v.width, v.height);
                o.alpha = (0f);
            }

            else -> {
                if (v is OutlinedView) {
                    v.clipOutline?.let(o::set);
                }
            }
        }
    }
}
