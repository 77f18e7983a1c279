/*
 * Round-trips values through PaymentMessageCodec's encodeMessage and decodeMessage, checking that
 * each message and enum type reads back equal, including nested messages and null optional fields.
 * Standard values (null, booleans, numbers, strings, byte arrays, lists and maps) pass through as
 * well, while an object of unknown type makes encoding fail. One test reads the encoded buffer
 * directly to show that an enum is written as its raw int value and that a value with no matching
 * constant decodes to null. Runs on the plain JVM with no Android runner.
 */
package checkout.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaymentMessageCodecTest {
    /**
     * Encodes and decodes with no other step between, as both tests above and below rely on.
     */
    private fun roundTrip(value: Any?): Any? = PaymentMessageCodec.decodeMessage(PaymentMessageCodec.encodeMessage(value))

    @Test
    fun a1_everyMessageTypeReadsBackEqual() {
        val amount = Amount2("EUR", 1_250L)
        val analytics = AnalyticsOptions(true, "all")
        // Reused inside several messages below, so nested messages are written inside other
        // messages.
        val card = CardConfigurationDTO(true, AddressMode.POSTAL_CODE, false, true, true, FieldVisibility.HIDE, FieldVisibility.SHOW, listOf("visa", "mc"))
        val details = ApplePayDetails("l", "NL", "EUR", "id", "shop", null, listOf("visa"), "t", "c", null, "m", "d", "cap", "NL")
        val component = ComponentConfiguration("key", "NL", true, listOf("scheme"), null, details, listOf("name"), null, ApplePayButtonStyle.WHITE, false, listOf("NL"), "shop", null, ApplePayRequestType.RECURRING)
        val googlePay = GooglePayConfiguration(
            GooglePayEnvironment.PRODUCTION, "m1", AddressLookup("NL", "north"), PayButtonStyle.PLAIN, listOf("VISA"), listOf("PAN_ONLY"),
            true, false, null, true, false, true, ShippingAddressParametersDTO(listOf("NL"), true), false, ComponentOptions("pay", true),
        )
        val cashApp = CashAppPayConfiguration(CashAppPayEnvironment.SANDBOX, "client")
        // 5_000_000_000 is above the Int maximum of 2,147,483,647, so it only reads back equal if
        // amounts keep all 64 bits.
        val order = PaymentAmounts("EUR", "order", amount, Amount2("EUR", 5_000_000_000L))
        val result = PaymentResult(PaymentResultEnum.CANCELLED_BY_USER, "refused", PaymentResultModelDTO("s1", "data", "res", "Authorised", order))
        // The whole list is encoded as one value, which also covers messages inside a list and
        // enum constants at the top level.
        val messages = listOf(
            SessionDTO("s1", "data", "{}"),
            SessionConfiguration(Environment2.INDIA, "key", "NL", amount, "nl-NL", card, component, googlePay, cashApp, analytics, true, false, true, "app://", mapOf("k" to 1), false),
            PaymentDetails("scheme", "stored", amount, "addr", null, "app://"),
            ApplePaySummaryItem("total", amount, ApplePaySummaryItemType.PENDING),
            result,
            CheckoutEvent(CheckoutEventType.RESULT, listOf(1, "two")),
            ComponentMessage(ComponentCommunicationType.LOADING, "c1"),
            ComponentMessage(ComponentCommunicationType.ON_SUBMIT, "c1", "{\"data\":{}}", result),
            PaymentEvent(PaymentEventType.ACTION, "redirect", mapOf("a" to true), ActionPayload("redirect", "pd", false)),
            CheckoutState("payload", true),
            CardComponentConfigurationDTO(Environment2.APSE, "key", "NL", null, "nl", card, analytics),
            InstantPaymentConfiguration(InstantPaymentType.GOOGLE_PAY, Environment2.TEST, "key", "NL", amount, null, analytics, googlePay, component),
            InstantPaymentResult(InstantPaymentType.APPLE_PAY, false, mapOf("x" to 2.5)),
            RedirectDetails("GET", "https://example.invalid", null, "t"),
            ResultDetails("Refused", "cvc", "ref", "psp"),
            DropInConfiguration(Environment2.EUROPE, "key", null, amount, analytics),
            ExtraData(mapOf("k" to listOf(1), null to null), null),
            TokenHolder("token"),
            TextInputMode.NUMBER, DeliveryType.STORE_PICKUP, FlowType.COMPONENT, SessionStatus.CANCELED,
        )
        assertEquals(messages, roundTrip(messages))
    }

    @Test
    fun enumRawValueWithoutConstantReadsAsNull() {
        val bytes = PaymentMessageCodec.encodeMessage(Environment2.AUSTRALIA)!!
        // The raw value is the int read at byte offset 2 of the buffer encodeMessage returned.
        assertEquals(Environment2.AUSTRALIA.rawValue(), bytes.getInt(2))
        bytes.putInt(2, 99)
        // After 99 is written over it, no constant matches and decoding returns null rather than
        // throwing.
        assertNull(PaymentMessageCodec.decodeMessage(bytes))
    }

    @Test
    fun standardValuesPassThroughAndOthersAreRefused() {
        // 1L shl 40 is 1,099,511,627,776, beyond Int range, so it has to come back as a Long; "é"
        // checks a non-ASCII string.
        val standard = listOf(null, true, 7, 1L shl 40, 0.5, "é", mapOf("m" to listOf(false)))
        assertEquals(standard, roundTrip(standard))
        val bytes = roundTrip(byteArrayOf(3, 4)) as ByteArray
        // Compared as lists because arrays compare by identity, so two arrays with the same bytes
        // are never equal.
        assertEquals(listOf<Byte>(3, 4), bytes.toList())
        val refused = runCatching { PaymentMessageCodec.encodeMessage(listOf(Amount2("EUR", 1), Any())) }.exceptionOrNull()
        // Comparing javaClass demands exactly IllegalArgumentException, not a subclass; the known
        // message at the head of the list does not keep the unknown object from being refused.
        assertEquals(IllegalArgumentException::class.java, refused?.javaClass)
    }
}
