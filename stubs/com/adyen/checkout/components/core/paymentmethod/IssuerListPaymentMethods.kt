// Stands for the payment SDK's issuer-list payment method details.
package com.adyen.checkout.components.core.paymentmethod

abstract class IssuerListPaymentMethod {
    abstract var type: String?
    abstract var checkoutAttemptId: String?
    abstract var issuer: String?
}

class MolpayPaymentMethod(override var type: String? = null, override var checkoutAttemptId: String? = null, override var issuer: String? = null) : IssuerListPaymentMethod()
class OnlineBankingPLPaymentMethod(override var type: String? = null, override var checkoutAttemptId: String? = null, override var issuer: String? = null) : IssuerListPaymentMethod()
class OpenBankingPaymentMethod(override var type: String? = null, override var checkoutAttemptId: String? = null, override var issuer: String? = null) : IssuerListPaymentMethod()
class DotpayPaymentMethod(override var type: String? = null, override var checkoutAttemptId: String? = null, override var issuer: String? = null) : IssuerListPaymentMethod()
class EntercashPaymentMethod(override var type: String? = null, override var checkoutAttemptId: String? = null, override var issuer: String? = null) : IssuerListPaymentMethod()
class EPSPaymentMethod(override var type: String? = null, override var checkoutAttemptId: String? = null, override var issuer: String? = null) : IssuerListPaymentMethod()
