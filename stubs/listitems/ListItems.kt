// Stand-in for a payment UI library's list items: item views, their types and the factory making them.
package listitems

import android.content.Context
import android.widget.FrameLayout

interface ViewType

open class ItemView(context: Context) : FrameLayout(context)

interface ViewFactory {
    fun createView(viewType: ViewType, context: Context): ItemView
}
