/*
 * Each enum here pairs every constant with a fixed integer that rawValue returns. In every enum
 * the integers run from 0 in declaration order, so inserting or reordering a constant changes the
 * number sent for the ones after it.
 */
package checkout.model

// Each constant goes on the wire as its raw value; the codec maps an unknown raw value to null.

enum class Environment2(private val raw: Int) { TEST(0), EUROPE(1), UNITED_STATES(2), AUSTRALIA(3), INDIA(4), APSE(5); fun rawValue() = raw }

enum class AddressMode(private val raw: Int) { FULL(0), POSTAL_CODE(1), NONE(2); fun rawValue() = raw }

enum class TextInputMode(private val raw: Int) { TEXT(0), NUMBER(1); fun rawValue() = raw }

enum class PayButtonStyle(private val raw: Int) { BUY(0), CHECKOUT(1), PAY(2), PLAIN(3); fun rawValue() = raw }

enum class GooglePayEnvironment(private val raw: Int) { TEST(0), PRODUCTION(1); fun rawValue() = raw }

enum class CashAppPayEnvironment(private val raw: Int) { SANDBOX(0), PRODUCTION(1); fun rawValue() = raw }

/**
 * This is the outcome kind of a PaymentResult, which carries the refusal reason and result model
 * beside it.
 */
enum class PaymentResultEnum(private val raw: Int) { FINISHED(0), ERROR(1), CANCELLED_BY_USER(2); fun rawValue() = raw }

/**
 * This types a CheckoutEvent, whose data field is an untyped Any?.
 */
enum class CheckoutEventType(private val raw: Int) { SUBMIT(0), ADDITIONAL_DETAILS(1), RESULT(2), ERROR(3); fun rawValue() = raw }

/**
 * This is the type of a ComponentMessage that ComponentMessenger sends; for example, RESULT
 * travels as 3.
 */
enum class ComponentCommunicationType(private val raw: Int) {
    ON_SUBMIT(0), ADDITIONAL_DETAILS(1), LOADING(2), RESULT(3), ERROR(4);
    fun rawValue() = raw
}

/**
 * These are the kinds of PaymentEvent, which also carries an optional name, parameter map and
 * ActionPayload.
 */
enum class PaymentEventType(private val raw: Int) { FINISHED(0), ACTION(1), UPDATE(2), ERROR(3); fun rawValue() = raw }

enum class FieldVisibility(private val raw: Int) { SHOW(0), HIDE(1); fun rawValue() = raw }

enum class InstantPaymentType(private val raw: Int) { GOOGLE_PAY(0), APPLE_PAY(1), INSTANT(2); fun rawValue() = raw }

enum class ApplePayButtonStyle(private val raw: Int) { BLACK(0), WHITE(1), WHITE_OUTLINE(2), AUTOMATIC(3); fun rawValue() = raw }

enum class ApplePayRequestType(private val raw: Int) { PAYMENT(0), RECURRING(1); fun rawValue() = raw }

enum class ApplePaySummaryItemType(private val raw: Int) { FINAL(0), PENDING(1); fun rawValue() = raw }

enum class DeliveryType(private val raw: Int) { SHIPPING(0), DELIVERY(1), STORE_PICKUP(2), SERVICE_PICKUP(3); fun rawValue() = raw }

enum class FlowType(private val raw: Int) { DROP_IN(0), COMPONENT(1); fun rawValue() = raw }

enum class SessionStatus(private val raw: Int) { ACTIVE(0), COMPLETED(1), CANCELED(2); fun rawValue() = raw }
