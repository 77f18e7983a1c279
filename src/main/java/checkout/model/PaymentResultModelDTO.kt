/*
 * Payment result fields, all nullable: session data, result code and order amounts.
 */
package checkout.model

data class PaymentResultModelDTO(
    val sessionId: String?,
    val sessionData: String?,
    val sessionResult: String?,
    val resultCode: String?,
    val order: PaymentAmounts?
) {
    /**
     * Sets only resultCode and leaves the other four fields null.
     */
    constructor(resultCode: String) : this(null, null, null, resultCode, null)
}
