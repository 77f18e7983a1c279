/*
 * Turns a component's submitted state into an ON_SUBMIT message, and the mode field decides how
 * that state is read. Mode 0 reads a DetailedComponentState, sends a LOADING message first and may
 * add an extra JSON object. Mode 1 reads a BasicComponentState and any other mode reads a
 * SimpleComponentState, and these two send no extra. In every mode the message body is a JSON
 * string whose data key holds the serialized payment component data.
 */
package payment.component

import adapters.ZeroArgReferenceAdapter
import base.BaseComponentCallback
import basic.BasicComponentState
import callbacks.CallbackReference
import checkout.model.ComponentCommunicationType
import checkout.model.ComponentMessage
import checkout.model.ComponentMessenger
import com.adyen.checkout.components.core.PaymentComponentData
import components.ComponentEvent
import components.ComponentState
import detailed.DetailedComponentState
import io.intercom.android.sdk.survey.block.o_2
import kotlin.jvm.internal.i_2
import org.json.JSONObject
import simple.SimpleComponentState

internal class SubmitComponent :
    BaseComponentCallback {
    private val dispatcher: ComponentMessenger
    private val componentId: String
    private val callback: i_2
    // Selects which state type is submitted and which callback type is invoked
    private val mode: Int

    constructor(
        dispatcher: ComponentMessenger,
        componentId: String,
        callback: ZeroArgReferenceAdapter
    ) : super(dispatcher, componentId) {
        this.dispatcher = dispatcher
        this.componentId = componentId
        this.callback = callback
        // This constructor fixes mode 0, so only the four-argument constructor can select mode 1
        // or any other mode.
        this.mode = 0
    }

    constructor(
        dispatcher: ComponentMessenger,
        componentId: String,
        callback: i_2,
        mode: Int
    ) : super(dispatcher, componentId) {
        this.dispatcher = dispatcher
        this.componentId = componentId
        this.callback = callback
        this.mode = mode
    }

    override fun onStart(
        json: ComponentEvent
    ) {
        // Modes 0 and 1 cast the callback to ZeroArgReferenceAdapter and other modes cast it to
        // CallbackReference, so a callback of the wrong type for its mode throws
        // ClassCastException before the base onStart runs.
        when (this.mode) {
            0 -> {
                (this.callback as ZeroArgReferenceAdapter).invoke()
                super.onStart(json)
            }
            1 -> {
                (this.callback as ZeroArgReferenceAdapter).invoke()
                super.onStart(json)
            }
            else -> {
                (this.callback as CallbackReference).invoke()
                super.onStart(json)
            }
        }
    }

    override fun onState(
        state: ComponentState
    ) {
        when (this.mode) {
            0 -> {
                // The cast throws ClassCastException if the state type does not match the mode.
                val serializableComponentState = state as DetailedComponentState

                // Send loading state
                ComponentMessage(ComponentCommunicationType.LOADING, this.componentId)
                    .also {
                        this.dispatcher
                            .send(it, o_2(10))
                    }

                // Get serialized payment method data
                val componentData = PaymentComponentData.SERIALIZER
                    .toJson(serializableComponentState.data)

                // Optional extra JSON carried by the state
                val extraDetails = serializableComponentState.extraDetails
                // extraJson is null when extraDetails is null or carries no json, and in that case
                // the extra key is left out.
                val extraJson = extraDetails?.json

                // Build detailed payment data
                val paymentData = JSONObject()
                paymentData.put("data", componentData)
                extraJson?.let {
                    // Parsing the string nests extra as a JSON object rather than a quoted string,
                    // and malformed text throws JSONException before anything is submitted.
                    paymentData.put("extra", JSONObject(it))
                }

                val message = ComponentMessage(
                    ComponentCommunicationType.ON_SUBMIT,
                    this.componentId,
                    paymentData.toString()
                )
                // In this mode each state produces two messages, LOADING and then ON_SUBMIT. The
                // other modes send ON_SUBMIT only.
                this.dispatcher
                    .send(message, o_2(10))
            }
            1 -> {
                val stateData = state as BasicComponentState

                val componentData = PaymentComponentData.SERIALIZER
                    .toJson(stateData.data)

                // Build payment data without extra
                val paymentData = JSONObject().apply {
                    put("data", componentData)
                    // With org.json, putting a null value removes the key, so the body ends up
                    // holding only data, the same shape mode 0 gives when there is no extra.
                    put("extra", null)
                }

                // Create submit message
                val message = ComponentMessage(
                    ComponentCommunicationType.ON_SUBMIT,
                    componentId = this.componentId,
                    data = paymentData.toString()
                )

                // Share message with dispatcher
                this.dispatcher.send(message, o_2(10))
            }
            else -> {
                // The cast fails with ClassCastException if the state is not a
                // SimpleComponentState.
                val stateData = state as SimpleComponentState

                val componentData = PaymentComponentData.SERIALIZER
                    .toJson(stateData.data)
                val paymentData = JSONObject().apply {
                    put("data", componentData)
                    put("extra", null)
                }

                // Convert to JSON string
                val jsonData = paymentData
                    .toString()

                // Create and dispatch component message
                val message = ComponentMessage(
                    ComponentCommunicationType.ON_SUBMIT,
                    this.componentId,
                    jsonData
                )
                this.dispatcher
                    .send(message, o_2(10))
            }
        }
    }
}
