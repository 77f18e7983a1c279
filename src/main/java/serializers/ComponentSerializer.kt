/*
 * Maps Adyen checkout models to and from org.json objects and also implements several unrelated
 * provider interfaces, all on one class whose integer kind field picks the behaviour. toJson and
 * fromJson switch on kind: 10 handles Address, 11 Installments, 12 PaymentMethod, 13 Action
 * (handed to a per-type serializer from ActionSerializers), and every other kind handles
 * Threeds2ChallengeAction. zza switches on the same field for kinds 0 to 3 plus a fallback, which
 * is what the shared companion instances for kinds 0 to 4 reach. The remaining members ignore kind
 * and delegate straight to the platform or to shared stores.
 */
package serializers

import actions.ActionSerializers
import android.content.Context
import android.media.CamcorderProfile
import callbacks.ResultCallback
import cards.EncryptedCard
import com.adyen.checkout.components.core.Address
import com.adyen.checkout.components.core.AppData
import com.adyen.checkout.components.core.Configuration
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.Threeds2Action
import com.adyen.checkout.components.core.action.Threeds2ChallengeAction
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.google.android.gms.internal.measurement.zzqj
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzqs
import com.google.android.gms.internal.measurement.zzrb
import db.ConfigStore
import errors.CheckoutException
import errors.SerializationException
import giftcard.GiftCardFactory
import handlers.CallRequest
import handlers.CamcorderProvider
import helpers.JsonHelper
import jsonutil.JsonFields
import modelutil.SerializerUtils
import org.json.JSONException
import org.json.JSONObject
import preferences.Settings
import preferences.SettingsRegistry
import runtime.ContextKeys
import serialization.JsonModel
import serialization.JsonSerializer
import settings.SettingsProvider
import stores.ConfigStores

/**
 * The kind value is fixed at construction and is the only state. Every kind-dependent method reads
 * it on each call, so one instance serves a single model type for JSON and a single target for
 * zza.
 */
class ComponentSerializer(@JvmField val kind: Int) : PaymentOutputFactory, CamcorderProvider, SettingsProvider,
    JsonSerializer, GiftCardFactory, com.google.crypto.tink.shaded.protobuf.C_2 {
    /**
     * Passes straight through to the platform CamcorderProfile lookup, so the camera id and
     * quality rules are the platform's own.
     */
    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    /**
     * Returns the same shared ConfigStores.DEFAULT for every instance, whatever its kind.
     */
    override fun getConfigStore(): ConfigStore {
        return ConfigStores.DEFAULT
    }

    @Synchronized
    fun getCurrentSettings(): Settings {
        val entry = SettingsRegistry.find(ContextKeys.current())
        return if (entry == null) Settings.DEFAULTS.create() else entry.settings
    }

    /**
     * The gift card is built from the literal "mealVoucher_FR" as the first argument, the card
     * fields copied from the encrypted details, and the source payment method's type as the last
     * argument. The reference may be null and is passed through unchanged.
     */
    override fun createGiftCard(paymentMethod: PaymentMethod, details: EncryptedCard, reference: String?): GiftCardPaymentMethod {
        return GiftCardPaymentMethod(
            "mealVoucher_FR",
            reference,
            details.cardNumber,
            details.securityCode,
            details.expiryMonth,
            details.expiryYear,
            paymentMethod.type
        )
    }

    /**
     * Completes the callback with null straight away and does not look at the request, which may
     * itself be null.
     */
    override fun notifyEmpty(request: CallRequest?, result: ResultCallback) {
        result.complete(null)
    }

    /**
     * The cast on each branch must match the kind. For example, kind 10 given an Installments
     * fails with ClassCastException before any JSON is written.
     */
    override fun toJson(modelObject: JsonModel): JSONObject {
        return when (kind) {
            10 -> {
                val address = modelObject as Address
                try {
                    val jsonObject = JSONObject()
                    // putOpt skips a key when its value is null, so absent address fields are left
                    // out of the object instead of being written as JSON null.
                    jsonObject.putOpt("city", address.city)
                    jsonObject.putOpt("country", address.country)
                    jsonObject.putOpt("houseNumberOrName", address.houseNumberOrName)
                    jsonObject.putOpt("postalCode", address.postalCode)
                    jsonObject.putOpt("stateOrProvince", address.stateOrProvince)
                    jsonObject.putOpt("street", address.street)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(Address::class.java, e)
                }
            }

            11 -> {
                val installments = modelObject as Installments
                val jsonObject = JSONObject()
                try {
                    // Only plan and value are written; a null plan is omitted by putOpt.
                    jsonObject.putOpt("plan", installments.plan)
                    jsonObject.putOpt("value", installments.value)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(Installments::class.java, e)
                }
            }

            12 -> {
                val paymentMethod = modelObject as PaymentMethod
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("type", paymentMethod.type)
                    jsonObject.putOpt("name", paymentMethod.name)
                    // Nested collections go through helper serializers: brands becomes a JSON
                    // array, while issuers, details and apps use each element type's SERIALIZER,
                    // and configuration is serialized as a single nested object.
                    jsonObject.putOpt("brands", JsonHelper.toJsonArray(paymentMethod.brands))
                    jsonObject.putOpt("brand", paymentMethod.brand)
                    jsonObject.putOpt("fundingSource", paymentMethod.fundingSource)
                    jsonObject.putOpt(
                        "issuers",
                        SerializerUtils.serializeList(paymentMethod.issuers, Issuer.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "configuration",
                        SerializerUtils.serializeModel(paymentMethod.configuration, Configuration.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "details",
                        SerializerUtils.serializeList(paymentMethod.details, InputDetail.SERIALIZER)
                    )
                    jsonObject.putOpt(
                        "apps",
                        SerializerUtils.serializeList(paymentMethod.apps, AppData.SERIALIZER)
                    )
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(PaymentMethod::class.java, e)
                }
            }

            13 -> {
                val action = modelObject as Action
                val type = action.type
                // Both a null and an empty type are rejected before a serializer is looked up, so
                // ActionSerializers.forType only ever sees a non-empty string here.
                if (type == null || type.length == 0) {
                    throw CheckoutException("Action type not found", null)
                }
                // the serializer is picked by the action type
                ActionSerializers.forType(type).toJson(action)
            }

            else -> {
                // Every kind other than 10 to 13 lands here, including 17 from the Context
                // constructor and 0 to 4 from the companion instances, so the model must be a
                // Threeds2ChallengeAction.
                val threeds2ChallengeAction = modelObject as Threeds2ChallengeAction
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("type", threeds2ChallengeAction.type)
                    jsonObject.putOpt("paymentData", threeds2ChallengeAction.paymentData)
                    jsonObject.putOpt("paymentMethodType", threeds2ChallengeAction.paymentMethodType)
                    jsonObject.putOpt("token", threeds2ChallengeAction.token)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(Threeds2ChallengeAction::class.java, e)
                }
            }
        }
    }

    /**
     * Mirrors toJson kind by kind. Fields are read with the optional JsonFields helpers, so a
     * missing key is not an error except where getString is used.
     */
    override fun fromJson(jsonObject: JSONObject): JsonModel {
        return when (kind) {
            10 -> {
                // All six address fields are optional strings and go to the Address constructor in
                // the same order that toJson writes them.
                val city = JsonFields.optString("city", jsonObject)
                val country = JsonFields.optString("country", jsonObject)
                val houseNumberOrName = JsonFields.optString("houseNumberOrName", jsonObject)
                val postalCode = JsonFields.optString("postalCode", jsonObject)
                val stateOrProvince = JsonFields.optString("stateOrProvince", jsonObject)
                val street = JsonFields.optString("street", jsonObject)
                Address(city, country, houseNumberOrName, postalCode, stateOrProvince, street)
            }

            11 -> {
                try {
                    // plan is read with getString, so a missing plan throws JSONException, which
                    // is wrapped as SerializationException. A missing value defaults to 1:
                    // {"plan":"regular"} becomes Installments("regular", 1).
                    val installmentValue = JsonFields.optInt("value", jsonObject)
                    Installments(
                        jsonObject.getString("plan"),
                        installmentValue ?: 1
                    )
                } catch (e: JSONException) {
                    throw SerializationException(Installments::class.java, e)
                }
            }

            12 -> {
                val type = JsonFields.optString("type", jsonObject)
                val name = JsonFields.optString("name", jsonObject)
                // optJSONArray and optJSONObject return null for an absent key, and that null is
                // handed to the helper deserializers.
                val brands = JsonHelper.fromJsonArray(jsonObject.optJSONArray("brands"))
                val brand = JsonFields.optString("brand", jsonObject)
                val fundingSource = JsonFields.optString("fundingSource", jsonObject)
                val issuers = SerializerUtils.deserializeList(jsonObject.optJSONArray("issuers"), Issuer.SERIALIZER)
                val configuration = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("configuration"), Configuration.SERIALIZER
                )
                // The configuration is cast to a nullable Configuration because deserializeModel
                // gives back a general model type. details and apps are deserialized inline, in
                // the argument list.
                return PaymentMethod(
                    type,
                    name,
                    brands,
                    brand,
                    fundingSource,
                    issuers,
                    configuration as Configuration?,
                    SerializerUtils.deserializeList(jsonObject.optJSONArray("details"), InputDetail.SERIALIZER),
                    SerializerUtils.deserializeList(jsonObject.optJSONArray("apps"), AppData.SERIALIZER)
                )
            }

            13 -> {
                // Only a missing type is rejected here; the type string that was read picks the
                // serializer, whose result must be an Action.
                val type = JsonFields.optString("type", jsonObject)
                    ?: throw CheckoutException("Action type not found", null)
                // the serializer is picked by the action type
                ActionSerializers.forType(type).fromJson(jsonObject) as Action
            }

            else -> {
                // The four challenge fields are read as optional strings, and the constructor
                // takes them in the order type, paymentData, paymentMethodType, token, which
                // differs from the order they are read.
                try {
                    val token = JsonFields.optString("token", jsonObject)
                    val type = JsonFields.optString("type", jsonObject)
                    val paymentData = JsonFields.optString("paymentData", jsonObject)
                    val paymentMethodType = JsonFields.optString("paymentMethodType", jsonObject)
                    return Threeds2ChallengeAction(type, paymentData, paymentMethodType, token)
                } catch (e: JSONException) {
                    throw SerializationException(Threeds2ChallengeAction::class.java, e)
                }
            }
        }
    }

    /**
     * Each branch returns the result of a static no-argument call; kinds 0 to 3 have their own
     * branch, and 4 or any other value reaches the last one.
     */
    override fun zza(): Any {
        return when (kind) {
            0 -> {
                zzqj.zza()
            }

            1 -> {
                zzrb.zzb()
            }

            2 -> {
                zzqp.zzh()
            }

            3 -> {
                zzqp.zze()
            }

            else -> {
                zzqs.zza()
            }
        }
    }

    /**
     * The Context is not kept; this builds kind 17, which matches none of the numbered branches
     * and so takes the fallback branch of toJson, fromJson and zza.
     */
    constructor(context: Context) : this(17)

    /**
     * Five shared instances, one per kind 0 to 4, for callers that need the zza variants without
     * creating new objects.
     */
    companion object {
        @JvmField
        val VARIANT_0 = ComponentSerializer(0)

        @JvmField
        val VARIANT_1 = ComponentSerializer(1)

        @JvmField
        val VARIANT_2 = ComponentSerializer(2)

        @JvmField
        val VARIANT_3 = ComponentSerializer(3)

        @JvmField
        val VARIANT_4 = ComponentSerializer(4)
    }
}
