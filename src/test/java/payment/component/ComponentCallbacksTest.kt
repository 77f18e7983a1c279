/*
 * Checks the order in which LoadingComponent and SubmitComponent run a wrapped callback, forward
 * results and send messages. A fake BinaryMessenger decodes each outgoing message into a
 * ComponentMessage and records it in both sent and the shared log. It then answers with an encoded
 * empty list so the sender gets a reply. Comparing the log fixes the relative order of callback
 * runs, result forwarding and sends.
 */
package payment.component

import adapters.CallbackAdapter
import adapters.ZeroArgReferenceAdapter
import basic.BasicComponentState
import checkout.model.ComponentCommunicationType.ADDITIONAL_DETAILS
import checkout.model.ComponentCommunicationType.LOADING
import checkout.model.ComponentCommunicationType.ON_SUBMIT
import checkout.model.ComponentMessage
import checkout.model.ComponentMessenger
import checkout.model.PaymentMessageCodec
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.BlikPaymentMethod
import components.ComponentEvent
import detailed.DetailedComponentState
import detailed.ExtraDetails
import io.flutter.plugin.common.BinaryMessenger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.ResultForwarder
import results.ResultState
import runners.Runner
import serializers.PaymentSerializer

@RunWith(RobolectricTestRunner::class)
class ComponentCallbacksTest {
    /**
     * JUnit creates a new instance for each test, so log and sent start empty every time.
     */
    private val log = ArrayList<String>()
    private val sent = ArrayList<ComponentMessage>()
    private val messenger = ComponentMessenger(BinaryMessenger { _, message, reply ->
        val decoded = (PaymentMessageCodec.decodeMessage(message) as List<*>)[0] as ComponentMessage
        sent += decoded
        log += "sent ${decoded.type}"
        reply.reply(PaymentMessageCodec.encodeMessage(listOf<Any?>()))
    })
    /**
     * Wraps a Runner that logs "callback". The logs below show the components invoking it on start
     * and on completion.
     */
    private val callback = ZeroArgReferenceAdapter(0, Runner { log += "callback" }, Runner::class.java, "run", "run()V", 0, 28)
    /**
     * Sample payment data: a Blik method with amount 900 PLN, reused by both submit tests.
     */
    private val data = PaymentComponentData(BlikPaymentMethod("blik", null, "123456", null), null, Amount("PLN", 900))

    @Test
    fun b8_loadingComponentRunsItsCallbackBeforeTheBaseAndSendsLoading() {
        val forwarder = ResultForwarder { log += "result $it" }
        val listener = CallbackAdapter(1, forwarder, ResultForwarder::class.java, "onResult", "onResult(Ljava/lang/Object;)V", 0, 25)
        val component = LoadingComponent(messenger, "blik-1", listener, callback)
        // Start runs the callback first, then sends ADDITIONAL_DETAILS carrying the event's raw
        // JSON string.
        component.onStart(ComponentEvent("{\"details\":{}}"))
        // Completion runs the callback before forwarding the result to the listener.
        component.onComplete(ResultState("Authorised"))
        // showLoading(false) sends a LOADING message with null data.
        component.showLoading(false)
        assertEquals(listOf("callback", "sent ADDITIONAL_DETAILS", "callback", "result Authorised", "sent LOADING"), log)
        assertEquals(listOf(ADDITIONAL_DETAILS to "{\"details\":{}}", LOADING to null), sent.map { it.type to it.data })
        // Every message carries the component id given at construction.
        assertEquals(setOf("blik-1"), sent.map { it.componentId }.toSet())
    }

    @Test
    fun b9_submitComponentSendsLoadingThenTheSerializedStateWithExtras() {
        val component = SubmitComponent(messenger, "card-1", callback)
        // A null event still runs the callback and sends ADDITIONAL_DETAILS.
        component.onStart(ComponentEvent(null))
        // A detailed state sends LOADING first, then ON_SUBMIT. The ON_SUBMIT JSON holds the
        // serialized payment data under "data" and the parsed extras under "extra".
        component.onState(DetailedComponentState(data, ExtraDetails("{\"issuingCountryCode\":\"PL\"}")))
        assertEquals(listOf("callback", "sent ADDITIONAL_DETAILS", "sent LOADING", "sent ON_SUBMIT"), log)
        val payload = JSONObject(sent.last().data as String)
        // The data object equals what PaymentSerializer kind 12 writes for the same payment data.
        assertEquals(PaymentSerializer(12).toJson(data).toString(), payload.getJSONObject("data").toString())
        assertEquals("PL", payload.getJSONObject("extra").getString("issuingCountryCode"))
        assertEquals(listOf(ON_SUBMIT, "card-1"), listOf(sent.last().type, sent.last().componentId))
    }

    @Test
    fun basicStateSubmitsWithoutLoadingOrExtras() {
        // With a basic state and the extra constructor argument 1, only ON_SUBMIT is sent, and its
        // payload has no "extra" key.
        SubmitComponent(messenger, "ideal-1", callback, 1).onState(BasicComponentState(data))
        assertEquals(listOf(ON_SUBMIT), sent.map { it.type })
        assertEquals(setOf("data"), JSONObject(sent.single().data as String).keys().asSequence().toSet())
    }
}
