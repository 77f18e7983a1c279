package checkout.model

import io.flutter.plugin.common.BinaryMessenger

/**
 * Sends component messages to the Flutter side over [messenger], encoded with [PaymentMessageCodec]. The
 * callback gets success, or a failure when the Flutter side answered nothing or an error triple.
 */
class ComponentMessenger(private val messenger: BinaryMessenger, private val channel: String = CHANNEL) {
    fun send(message: ComponentMessage, callback: (Result<Unit>) -> Unit) {
        messenger.send(channel, PaymentMessageCodec.encodeMessage(listOf(message))) { bytes ->
            val reply = PaymentMessageCodec.decodeMessage(bytes) as List<*>?
            callback(
                when {
                    reply == null -> Result.failure(IllegalStateException("Unable to establish connection on channel: '$channel'."))
                    reply.size > 1 -> Result.failure(IllegalStateException("${reply[0]}: ${reply[1]}"))
                    else -> Result.success(Unit)
                }
            )
        }
    }

    companion object {
        const val CHANNEL = "checkout.ComponentFlutterInterface.onComponentCommunication"
    }
}
