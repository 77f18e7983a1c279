// Stands for the checkout SDK's GiftCardPaymentMethod model.
package com.adyen.checkout.components.core.paymentmethod

data class GiftCardPaymentMethod(
    override val type: String?,
    val checkoutAttemptId: String?,
    val encryptedCardNumber: String?,
    val encryptedSecurityCode: String?,
    val encryptedExpiryMonth: String?,
    val encryptedExpiryYear: String?,
    val brand: String?
) : PaymentMethodDetails()
