// Stand-in for Material Components' TextInputLayout: a layout showing an error text.
package com.google.android.material.textfield

import android.content.Context
import android.widget.LinearLayout

open class TextInputLayout(context: Context) : LinearLayout(context) {
    var error: CharSequence? = null
}
