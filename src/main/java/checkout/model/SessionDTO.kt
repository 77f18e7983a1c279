/*
 * Holds a session's id, data and payment methods JSON, all non-null.
 */
package checkout.model

data class SessionDTO(
    val sessionId: String,
    val sessionData: String,
    val paymentMethodsJson: String
)
