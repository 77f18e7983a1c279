// Stand-in for a payment UI library's TextInputLayout helper that hides the error on focus.
package inputs

import com.google.android.material.textfield.TextInputLayout

object InputFocus {
    fun setFieldFocused(layout: TextInputLayout) {
        layout.error = null
    }
}
