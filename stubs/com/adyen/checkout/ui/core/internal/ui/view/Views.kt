// Stands for the checkout UI's text input and swipe-to-reveal row views.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout

open class AdyenTextInputEditText(context: Context) : EditText(context) {
    open fun getRawValue(): String = text.toString()
}

class AdyenSwipeToRevealLayout(context: Context) : FrameLayout(context) {
    var isExpanded = false

    fun b() {
        isExpanded = false
    }
}
