// Stands for the gift-card component's card number field, shown in groups split by spaces.
package com.adyen.checkout.giftcard.internal.ui.view

import android.content.Context
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText

class GiftCardNumberInput(context: Context) : AdyenTextInputEditText(context) {
    override fun getRawValue(): String = text.toString().replace(" ", "")
}
