package serializers

/** Common supertype of the model serializers. */
interface PaymentOutputFactory
