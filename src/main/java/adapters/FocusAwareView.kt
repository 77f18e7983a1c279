package adapters

import android.content.Context
import android.view.View

/** The view that hosts composed content; drags start from it. */
open class FocusAwareView(context: Context) : View(context)
