// Stands for the checkout SDK's core payment models; each SERIALIZER is the project's serializer of its kind.
package com.adyen.checkout.components.core

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import org.json.JSONObject
import serialization.JsonModel
import serialization.JsonSerializer
import serializers.ComponentSerializer
import serializers.PaymentSerializer

data class ActionComponentData(val paymentData: String?, val details: JSONObject?) : JsonModel

data class Address(
    val city: String?,
    val country: String?,
    val houseNumberOrName: String?,
    val postalCode: String?,
    val stateOrProvince: String?,
    val street: String?
) : JsonModel {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = ComponentSerializer(10)
    }
}

data class Installments(val plan: String, val value: Int) : JsonModel {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = ComponentSerializer(11)
    }
}

data class InputDetail(val items: List<*>?) : JsonModel {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = PaymentSerializer(11)
    }
}

data class PaymentMethod(
    val type: String?,
    val name: String?,
    val brands: List<String>?,
    val brand: String?,
    val fundingSource: String?,
    val issuers: List<*>?,
    val configuration: Configuration?,
    val details: List<*>?,
    val apps: List<*>?
) : JsonModel

data class PaymentComponentData<T : PaymentMethodDetails>(
    val paymentMethod: T?,
    val order: OrderRequest?,
    val amount: Amount?,
    val storePaymentMethod: Boolean? = null,
    val shopperReference: String? = null,
    val billingAddress: Address? = null,
    val deliveryAddress: Address? = null,
    val shopperName: ShopperName? = null,
    val telephoneNumber: String? = null,
    val shopperEmail: String? = null,
    val dateOfBirth: String? = null,
    val socialSecurityNumber: String? = null,
    val installments: Installments? = null,
    val supportNativeRedirect: Boolean? = null
) : JsonModel {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = PaymentSerializer(12)
    }
}

/** Models whose fields no caller reads: they keep the JSON object they were read from. */
abstract class RawModel(val json: JSONObject) : JsonModel {
    override fun equals(other: Any?) = other is RawModel && other.javaClass == javaClass && other.json.toString() == json.toString()

    override fun hashCode() = json.toString().hashCode()
}

class RawSerializer(private val create: (JSONObject) -> RawModel) : JsonSerializer {
    override fun toJson(modelObject: JsonModel) = JSONObject((modelObject as RawModel).json.toString())

    override fun fromJson(jsonObject: JSONObject): JsonModel = create(jsonObject)
}

class AppData(json: JSONObject) : RawModel(json) {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = RawSerializer(::AppData)
    }
}

class Configuration(json: JSONObject) : RawModel(json) {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = RawSerializer(::Configuration)
    }
}

class Issuer(json: JSONObject) : RawModel(json) {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = RawSerializer(::Issuer)
    }
}

class Item(json: JSONObject) : RawModel(json) {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = RawSerializer(::Item)
    }
}

class ShopperName(json: JSONObject) : RawModel(json) {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = RawSerializer(::ShopperName)
    }
}

/**
 * Only the type is kept here, while the SDK's StoredPaymentMethod also carries fields such as id
 * and name.
 */
class StoredPaymentMethod(val type: String?)

open class PaymentComponentState(val data: PaymentComponentData<*>, val isInputValid: Boolean, val isReady: Boolean) {
    val isValid get() = isInputValid && isReady
}
