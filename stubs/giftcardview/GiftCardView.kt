// Stands for the gift-card component's view and its binding.
package giftcardview

import com.adyen.checkout.giftcard.internal.ui.view.GiftCardNumberInput

class GiftCardViewBinding(val cardNumberInput: GiftCardNumberInput)

class GiftCardView(val binding: GiftCardViewBinding)
