// Stands for AppCompat's AppCompatAutoCompleteTextView.
package androidx.appcompat.widget

import android.content.Context
import android.widget.AutoCompleteTextView

/**
 * Plain AutoCompleteTextView, without AppCompat's background tinting.
 */
open class AppCompatAutoCompleteTextView(context: Context) : AutoCompleteTextView(context)
