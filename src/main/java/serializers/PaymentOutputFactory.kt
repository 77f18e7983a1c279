package serializers

/** Common supertype of the model serializers. */
interface PaymentOutputFactory

/** Flag lists the measurement accessors read before picking a flag. */
object ProtoLists {
    @JvmField val items: List<Any> = emptyList()
}
