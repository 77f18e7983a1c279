// Stands for the checkout SDK's gift-card payment-method factory.
package giftcard

import cards.EncryptedCard
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod

interface GiftCardFactory {
    fun createGiftCard(paymentMethod: PaymentMethod, details: EncryptedCard, reference: String?): GiftCardPaymentMethod
}
