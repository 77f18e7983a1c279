/*
 * Builds component parameters from checkout configuration, checks whether the WeChat app can take
 * a payment, and maps a second group of Adyen models to and from org.json, all selected by an
 * integer kind. createOutput merges session, per-method and global settings into a ComponentParams
 * object. checkAvailability answers through an AvailabilityCollector listener: kind 8 queries the
 * WeChat SDK, and all other kinds report unavailable. toJson and fromJson cover
 * ActionComponentData (10), InputDetail (11), PaymentComponentData (12), NativeRedirectResponse
 * (13), and Threeds2Action for any other kind, while zza and the companion instances mirror the
 * pattern in ComponentSerializer.
 */
package serializers

import android.app.Application
import availability.AvailabilityCollector
import checkout.AvailabilityListener
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Address
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.Item
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.ShopperName
import com.adyen.checkout.components.core.action.Threeds2Action
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.redirect.internal.data.model.NativeRedirectResponse
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzqg
import com.google.android.gms.internal.measurement.zzqp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import componentparams.ComponentParams
import components.ParamsMapper
import components.ValueProvider
import errors.SerializationException
import java.util.Locale
import jsonutil.JsonFields
import methodconfig.MethodConfiguration
import methodconfig.MethodTypes
import modelutil.SerializerUtils
import org.json.JSONException
import org.json.JSONObject
import params.ParamsOverride
import params.SessionParams
import serialization.JsonModel
import serialization.JsonSerializer

/**
 * kind is set once and read on every call to checkAvailability, toJson, fromJson and zza.
 * createOutput does not depend on it.
 */
class PaymentSerializer(@JvmField val kind: Int) : PaymentOutputFactory, ValueProvider, JsonSerializer, com.google.crypto.tink.shaded.protobuf.C_2 {
    /**
     * Produces the parameters in three steps: map the common parameters, find the first
     * method-specific configuration, then decide the enabled and visible flags with a fixed
     * precedence.
     */
    fun createOutput(
        checkoutConfiguration: CheckoutConfiguration,
        locale: Locale?,
        sessionParams: SessionParams?,
        paramsOverride: ParamsOverride?
    ): ComponentParams {
        // Only commonParams from this bundle is used in the result; the rest of the mapped bundle
        // is dropped.
        val paramsBundle = ParamsMapper.mapParams(checkoutConfiguration, locale, paramsOverride, sessionParams)
        var methodConfiguration: MethodConfiguration? = null
        // Stops at the first entry of MethodTypes.TYPES for which the checkout configuration has a
        // configuration. If no entry matches, methodConfiguration stays null and the defaults
        // below apply.
        val typeIterator = MethodTypes.TYPES.iterator()
        while (typeIterator.hasNext()) {
            methodConfiguration = checkoutConfiguration.getConfiguration(typeIterator.next() as String) as MethodConfiguration?
            if (methodConfiguration != null) {
                break
            }
        }
        // session parameters win over the method configuration, which wins over the global one
        val isEnabled: Boolean = if (sessionParams != null) {
            sessionParams.isEnabled
        } else {
            // Used only without session parameters: the method flag, then the global flag, then
            // true. For example, with a null method flag and a global false, the result is false.
            methodConfiguration?.isEnabled ?: checkoutConfiguration.isEnabled ?: true
        }
        // Visibility comes only from the method configuration and falls back to true; session
        // parameters do not affect it.
        val isVisible: Boolean = methodConfiguration?.isVisible ?: true
        // The last constructor argument is always the literal true, whatever the inputs.
        return ComponentParams(paramsBundle.commonParams, isEnabled, isVisible, true)
    }

    /**
     * The listener must be an AvailabilityCollector, because both branches cast it before
     * reporting. The payment method is passed back unchanged with the result.
     */
    override fun checkAvailability(
        application: Application,
        method: PaymentMethod?,
        checkoutConfiguration: CheckoutConfiguration,
        listener: AvailabilityListener?
    ) {
        when (this.kind) {
            8 -> {
                // The API object is created with a null app id and the flag true. It is used only
                // to query the installed app, then released.
                val wxApi: IWXAPI = WXAPIFactory.createWXAPI(application, null, true)
                val isWXAppInstalled = wxApi.isWXAppInstalled()
                // the installed WeChat app must support at least this API level
                val isApiSupported = wxApi.getWXAppSupportAPI() >= 570425345
                // detach is called before the listener is notified, so the WeChat API object is
                // released whatever the listener does next. The result is true only when the app
                // is installed and its API level passes the threshold.
                wxApi.detach()
                (listener as AvailabilityCollector).onAvailabilityResult(isWXAppInstalled && isApiSupported, method)
            }

            else -> {
                (listener as AvailabilityCollector).onAvailabilityResult(false, method)
            }
        }
    }

    /**
     * Dispatches on kind. The cast in each branch must match, or it throws ClassCastException
     * before any key is written.
     */
    override fun toJson(modelObject: JsonModel): JSONObject {
        return when (kind) {
            10 -> {
                val data = modelObject as ActionComponentData
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("paymentData", data.paymentData)
                    // details is stored as the nested JSONObject itself, not run through a
                    // serializer.
                    jsonObject.putOpt("details", data.details)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(ActionComponentData::class.java, e)
                }
            }

            11 -> {
                val inputDetail = modelObject as InputDetail
                try {
                    val jsonObject = JSONObject()
                    // Only the items list is serialized, through Item.SERIALIZER.
                    val itemsJson = SerializerUtils.serializeList(inputDetail.items, Item.SERIALIZER)
                    jsonObject.putOpt("items", itemsJson)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(InputDetail::class.java, e)
                }
            }

            12 -> {
                val data = modelObject as PaymentComponentData<*>
                try {
                    val jsonObject = JSONObject()
                    // partialData and serializer are reused for each nested model so each pair
                    // goes through serializeModel. Plain string and boolean fields are put
                    // directly, and putOpt drops any of them that are null.
                    var partialData: JsonModel? = data.paymentMethod
                    var serializer: JsonSerializer = PaymentMethodDetails.SERIALIZER
                    jsonObject.putOpt("paymentMethod", SerializerUtils.serializeModel(partialData, serializer))
                    partialData = data.order
                    serializer = OrderRequest.SERIALIZER
                    jsonObject.putOpt("order", SerializerUtils.serializeModel(partialData, serializer))
                    partialData = data.amount
                    serializer = Amount.SERIALIZER
                    jsonObject.putOpt("amount", SerializerUtils.serializeModel(partialData, serializer))
                    // storePaymentMethod is a nullable Boolean, so an unset value is omitted
                    // rather than written as false.
                    val storePaymentMethodField: Boolean? = data.storePaymentMethod
                    jsonObject.putOpt("storePaymentMethod", storePaymentMethodField)
                    val shopperReferenceField: String? = data.shopperReference
                    jsonObject.putOpt("shopperReference", shopperReferenceField)
                    partialData = data.billingAddress
                    serializer = Address.SERIALIZER
                    jsonObject.putOpt("billingAddress", SerializerUtils.serializeModel(partialData, serializer))
                    partialData = data.deliveryAddress
                    serializer = Address.SERIALIZER
                    jsonObject.putOpt("deliveryAddress", SerializerUtils.serializeModel(partialData, serializer))
                    partialData = data.shopperName
                    serializer = ShopperName.SERIALIZER
                    jsonObject.putOpt("shopperName", SerializerUtils.serializeModel(partialData, serializer))
                    // The same local variable carries telephoneNumber, shopperEmail, dateOfBirth
                    // and socialSecurityNumber in turn; each is put under its own key before it is
                    // reassigned.
                    var telephoneNumberField: String? = data.telephoneNumber
                    jsonObject.putOpt("telephoneNumber", telephoneNumberField)
                    telephoneNumberField = data.shopperEmail
                    jsonObject.putOpt("shopperEmail", telephoneNumberField)
                    telephoneNumberField = data.dateOfBirth
                    jsonObject.putOpt("dateOfBirth", telephoneNumberField)
                    telephoneNumberField = data.socialSecurityNumber
                    jsonObject.putOpt("socialSecurityNumber", telephoneNumberField)
                    partialData = data.installments
                    serializer = Installments.SERIALIZER
                    jsonObject.putOpt("installments", SerializerUtils.serializeModel(partialData, serializer))
                    // supportNativeRedirect is the last key written, after installments.
                    jsonObject.putOpt("supportNativeRedirect", data.supportNativeRedirect)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(PaymentComponentData::class.java, e)
                }
            }

            13 -> {
                val response = modelObject as NativeRedirectResponse
                val jsonObject = JSONObject()
                try {
                    // The object holds only redirectResult; putOpt leaves it out if it is null.
                    jsonObject.putOpt("redirectResult", response.redirectResult)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(NativeRedirectResponse::class.java, e)
                }
            }

            else -> {
                // Any kind other than 10 to 13, including 0 to 4 from the companion instances,
                // expects a Threeds2Action and writes the four shared action fields plus subtype
                // and authorisationToken.
                val threeds2Action = modelObject as Threeds2Action
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("type", threeds2Action.type)
                    jsonObject.putOpt("paymentData", threeds2Action.paymentData)
                    jsonObject.putOpt("paymentMethodType", threeds2Action.paymentMethodType)
                    jsonObject.putOpt("token", threeds2Action.token)
                    jsonObject.putOpt("subtype", threeds2Action.subtype)
                    jsonObject.putOpt("authorisationToken", threeds2Action.authorisationToken)
                    jsonObject
                } catch (e: JSONException) {
                    throw SerializationException(Threeds2Action::class.java, e)
                }
            }
        }
    }

    /**
     * Mirrors toJson kind by kind. Most fields are optional, and only NativeRedirectResponse
     * requires a key.
     */
    override fun fromJson(jsonObject: JSONObject): JsonModel {
        when (this.kind) {
            10 -> {
                val paymentData = JsonFields.optString("paymentData", jsonObject)
                // details is kept as a raw JSONObject, or null when absent.
                val details = jsonObject.optJSONObject("details")
                return ActionComponentData(paymentData, details)
            }

            11 -> {
                // A missing items key gives a null array to deserializeList.
                val items = SerializerUtils.deserializeList(jsonObject.optJSONArray("items"), Item.SERIALIZER)
                return InputDetail(items)
            }

            12 -> {
                // Each nested model is read with optJSONObject and its type's SERIALIZER, then
                // cast to the nullable model type. The casts only hold when each SERIALIZER
                // returns that type.
                val paymentMethodDetailsDeserialize = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("paymentMethod"),
                    PaymentMethodDetails.SERIALIZER
                ) as PaymentMethodDetails?

                val orderDeserialize = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("order"),
                    OrderRequest.SERIALIZER
                ) as OrderRequest?
                val amountDeserialize =
                    SerializerUtils.deserializeModel(jsonObject.optJSONObject("amount"), Amount.SERIALIZER) as Amount?
                val storePaymentMethod = JsonFields.optBoolean("storePaymentMethod", jsonObject)
                // Scalar fields come from the optional JsonFields readers, so an absent key does
                // not throw here.
                val shopperReference = JsonFields.optString("shopperReference", jsonObject)
                val billingAddressDeserialize = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("billingAddress"),
                    Address.SERIALIZER
                ) as Address?
                val deliveryAddressDeserialize = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("deliveryAddress"),
                    Address.SERIALIZER
                ) as Address?
                val shopperNameDeserialize = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("shopperName"),
                    ShopperName.SERIALIZER
                ) as ShopperName?
                val telephoneNumber = JsonFields.optString("telephoneNumber", jsonObject)
                val shopperEmail = JsonFields.optString("shopperEmail", jsonObject)
                val dateOfBirth = JsonFields.optString("dateOfBirth", jsonObject)
                val socialSecurityNumber = JsonFields.optString("socialSecurityNumber", jsonObject)
                val installmentsDeserialize = SerializerUtils.deserializeModel(
                    jsonObject.optJSONObject("installments"),
                    Installments.SERIALIZER
                ) as Installments?
                val supportNativeRedirect = JsonFields.optBoolean("supportNativeRedirect", jsonObject)
                // Arguments follow the same order as the keys written by toJson, which the
                // PaymentComponentData constructor expects positionally.
                return PaymentComponentData(
                    paymentMethodDetailsDeserialize,
                    orderDeserialize,
                    amountDeserialize,
                    storePaymentMethod,
                    shopperReference,
                    billingAddressDeserialize,
                    deliveryAddressDeserialize,
                    shopperNameDeserialize,
                    telephoneNumber,
                    shopperEmail,
                    dateOfBirth,
                    socialSecurityNumber,
                    installmentsDeserialize,
                    supportNativeRedirect
                )
            }

            13 -> {
                try {
                    // redirectResult is required: getString throws JSONException when the key is
                    // missing, and that is rethrown as SerializationException naming
                    // NativeRedirectResponse.
                    return NativeRedirectResponse(
                        jsonObject.getString("redirectResult")
                    )
                } catch (e: JSONException) {
                    throw SerializationException(NativeRedirectResponse::class.java, e)
                }
            }

            else -> {
                try {
                    // The six fields are read as optional strings, then passed in the
                    // constructor's order: type, paymentData, paymentMethodType, token, subtype,
                    // authorisationToken.
                    val token = JsonFields.optString("token", jsonObject)
                    val subtype = JsonFields.optString("subtype", jsonObject)
                    val authorisationToken = JsonFields.optString("authorisationToken", jsonObject)
                    val type = JsonFields.optString("type", jsonObject)
                    val paymentData = JsonFields.optString("paymentData", jsonObject)
                    val paymentMethodType = JsonFields.optString("paymentMethodType", jsonObject)
                    return Threeds2Action(type, paymentData, paymentMethodType, token, subtype, authorisationToken)
                } catch (e: JSONException) {
                    throw SerializationException(Threeds2Action::class.java, e)
                }
            }
        }
    }

    /**
     * As in ComponentSerializer, kinds 0 to 3 each make their own static call, and 4 or any other
     * kind reaches the last branch.
     */
    override fun zza(): Any {
        return when (this.kind) {
            0 -> {
                zzpu.zzd()
            }

            1 -> {
                zzpr.zzc()
            }

            2 -> {
                zzqp.zzi()
            }

            3 -> {
                zzow.zza()
            }

            else -> {
                zzqg.zza()
            }
        }
    }

    /**
     * value is not stored; only kind is kept, so this builds the same object as the primary
     * constructor.
     */
    constructor(value: Any?, kind: Int) : this(kind)

    /**
     * Shared instances for kinds 0 to 4. None of them is kind 8, so checkAvailability on any of
     * them reports unavailable.
     */
    companion object {
        @JvmField val VARIANT_0 = PaymentSerializer(0)
        @JvmField val VARIANT_1 = PaymentSerializer(1)
        @JvmField val VARIANT_2 = PaymentSerializer(2)
        @JvmField val VARIANT_3 = PaymentSerializer(3)
        @JvmField val VARIANT_4 = PaymentSerializer(4)
    }
}
