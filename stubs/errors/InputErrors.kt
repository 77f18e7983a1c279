// Stand-in for a payment UI library's TextInputLayout helper that shows an error text.
package errors

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

object InputErrors {
    fun applyError(context: Context, resId: Int, message: String, layout: TextInputLayout) {
        layout.error = context.getString(resId)
    }
}
