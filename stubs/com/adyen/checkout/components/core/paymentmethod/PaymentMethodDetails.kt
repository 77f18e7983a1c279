// Stands for the checkout SDK's payment-method details models; SERIALIZER picks the project serializer by type.
package com.adyen.checkout.components.core.paymentmethod

import app.codec.PlatformAdapter
import errors.CheckoutException
import org.json.JSONObject
import serialization.JsonModel
import serialization.JsonSerializer

abstract class PaymentMethodDetails : JsonModel {
    abstract val type: String?

    companion object {
        // Only these five types have a serializer here, so any other type throws. The SDK's
        // SERIALIZER also handles other types, such as scheme.
        private val KINDS = mapOf("blik" to 15, "entercash" to 16, "molpay_ebanking_fpx_MY" to 17, "paybybank" to 18, "econtext_seven_eleven" to 19)

        private fun serializerOf(type: String?): JsonSerializer =
            PlatformAdapter(KINDS[type] ?: throw CheckoutException("PaymentMethod type not found", null), 0)

        @JvmField val SERIALIZER: JsonSerializer = object : JsonSerializer {
            override fun toJson(modelObject: JsonModel) = serializerOf((modelObject as PaymentMethodDetails).type).toJson(modelObject)

            override fun fromJson(jsonObject: JSONObject) = serializerOf(jsonObject.optString("type")).fromJson(jsonObject)
        }
    }
}

abstract class IssuerListPaymentMethod : PaymentMethodDetails() {
    abstract override var type: String?
    abstract var checkoutAttemptId: String?
    abstract var issuer: String?
}

data class EntercashPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()

data class MolpayPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()

data class PayByBankPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()

data class BlikPaymentMethod(
    override val type: String?,
    val checkoutAttemptId: String?,
    val blikCode: String?,
    val storedPaymentMethodId: String?
) : PaymentMethodDetails()

data class SevenElevenPaymentMethod(
    override val type: String?,
    val checkoutAttemptId: String?,
    val firstName: String?,
    val lastName: String?,
    val telephoneNumber: String?,
    val shopperEmail: String?
) : PaymentMethodDetails()

data class OnlineBankingPLPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()

data class OpenBankingPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()

data class DotpayPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()

data class EPSPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null
) : IssuerListPaymentMethod()
