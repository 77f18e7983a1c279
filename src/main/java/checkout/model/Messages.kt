/*
 * Plain data classes hold the configuration, payment input and results the checkout code
 * exchanges, such as the ComponentMessage that ComponentMessenger encodes. Larger types nest
 * smaller ones: the session, instant and drop-in configurations share Environment2, Amount2 and
 * AnalyticsOptions, and a ComponentMessage can carry a PaymentResult. Being data classes, they
 * compare by value and copy field by field.
 */
package checkout.model

/**
 * The value is a Long with no unit stated here, and the currency is a free string that nothing in
 * this class checks.
 */
data class Amount2(val currency: String, val value: Long)

data class AnalyticsOptions(val enabled: Boolean, val level: String)

/**
 * Every per-method configuration is nullable. The environment, client key, country code, analytics
 * options and the four Boolean flags are always present.
 */
data class SessionConfiguration(
    val environment: Environment2,
    val clientKey: String,
    val countryCode: String,
    val amount: Amount2?,
    val shopperLocale: String?,
    val cardConfiguration: CardConfigurationDTO?,
    val componentConfiguration: ComponentConfiguration?,
    val googlePayConfiguration: GooglePayConfiguration?,
    val cashAppPayConfiguration: CashAppPayConfiguration?,
    val analyticsOptions: AnalyticsOptions,
    val isDropIn: Boolean,
    val isOnlineOnly: Boolean,
    val isRedirectOnly: Boolean,
    val returnUrl: String?,
    val extras: Map<*, *>?,
    val isSubmitEnabled: Boolean,
)

/**
 * Every field except clientKey and countryCode is nullable. The lists are List<*>, so their
 * element types are not checked when the object is built.
 */
data class ComponentConfiguration(
    val clientKey: String,
    val countryCode: String,
    val isStorePaymentEnabled: Boolean?,
    val allowedPaymentMethods: List<*>?,
    val blockedPaymentMethods: List<*>?,
    val shippingDetails: ApplePayDetails?,
    val shippingFields: List<*>?,
    val billingDetails: ApplePayDetails?,
    val applePayButtonStyle: ApplePayButtonStyle?,
    val isApplePayRequired: Boolean?,
    val allowedCountries: List<*>?,
    val merchantName: String?,
    val allowedCards: List<*>?,
    val requestType: ApplePayRequestType?,
)

/**
 * ComponentConfiguration uses this for both shippingDetails and billingDetails. Every field is
 * nullable, and supportedNetworks is the only list.
 */
data class ApplePayDetails(
    val label: String?,
    val countryCode: String?,
    val currencyCode: String?,
    val merchantIdentifier: String?,
    val merchantName: String?,
    val amountLabel: String?,
    val supportedNetworks: List<*>?,
    val paymentType: String?,
    val requiredShippingContact: String?,
    val requiredBillingContact: String?,
    val shippingMethod: String?,
    val requestDetail: String?,
    val merchantCapabilities: String?,
    val supportedCountries: String?,
)

data class PaymentDetails(
    val paymentMethodType: String,
    val storedPaymentMethodId: String,
    val amount: Amount2,
    val billingAddress: String,
    val shopperReference: String?,
    val returnUrl: String?,
)

data class ApplePaySummaryItem(val label: String, val amount: Amount2, val type: ApplePaySummaryItemType)

/**
 * Only environment is required; the other fourteen settings are nullable.
 */
data class GooglePayConfiguration(
    val environment: GooglePayEnvironment,
    val merchantId: String?,
    val addressParameters: AddressLookup?,
    val buttonStyle: PayButtonStyle?,
    val allowedCardNetworks: List<*>?,
    val allowedAuthMethods: List<*>?,
    val isEmailRequired: Boolean?,
    val isShippingRequired: Boolean?,
    val isShippingAddressRequired: Boolean?,
    val isPhoneRequired: Boolean?,
    val isBillingPhoneRequired: Boolean?,
    val isShippingPhoneRequired: Boolean?,
    val shippingAddressParameters: ShippingAddressParametersDTO?,
    val isBillingAddressRequired: Boolean?,
    val options: ComponentOptions?,
)

data class AddressLookup(val countryCode: String?, val region: String?)

data class ComponentOptions(val label: String?, val isVisible: Boolean?)

data class CashAppPayConfiguration(val environment: CashAppPayEnvironment, val clientId: String)

data class PaymentResult(
    val resultType: PaymentResultEnum,
    val refusalReason: String?,
    val paymentResultModel: PaymentResultModelDTO?,
)

data class PaymentAmounts(val currencyCode: String, val label: String, val amount: Amount2?, val originalAmount: Amount2?)

data class CheckoutEvent(val type: CheckoutEventType, val data: Any?)

/**
 * data and result default to null, so a message can be built from its type and component id alone.
 * ComponentMessenger wraps it in a one-element list before encoding.
 */
data class ComponentMessage(
    val type: ComponentCommunicationType,
    val componentId: String,
    val data: Any? = null,
    val result: PaymentResult? = null,
)

data class PaymentEvent(val type: PaymentEventType, val name: String?, val params: Map<*, *>?, val action: ActionPayload?)

data class ActionPayload(val actionType: String?, val paymentData: String?, val isAsync: Boolean?)

data class CheckoutState(val payload: String, val isFinal: Boolean)

data class InstantPaymentConfiguration(
    val type: InstantPaymentType,
    val environment: Environment2,
    val clientKey: String,
    val countryCode: String,
    val amount: Amount2?,
    val shopperLocale: String?,
    val analyticsOptions: AnalyticsOptions,
    val googlePayConfiguration: GooglePayConfiguration?,
    val componentConfiguration: ComponentConfiguration?,
)

/**
 * data is untyped, so isSuccess alone tells success from failure.
 */
data class InstantPaymentResult(val type: InstantPaymentType, val isSuccess: Boolean, val data: Any?)

data class RedirectDetails(val method: String?, val url: String?, val data: String?, val token: String?)

data class ResultDetails(val resultCode: String?, val refusalReason: String?, val merchantReference: String?, val pspReference: String?)

data class DropInConfiguration(
    val environment: Environment2,
    val clientKey: String,
    val countryCode: String?,
    val amount: Amount2?,
    val analyticsOptions: AnalyticsOptions,
)

/**
 * The keys of data may be null, as its Map<String?, Any?> type allows.
 */
data class ExtraData(val data: Map<String?, Any?>, val metadata: Map<*, *>?)

data class TokenHolder(val token: String)
