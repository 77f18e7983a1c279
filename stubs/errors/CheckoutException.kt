// Stands for the checkout SDK's CheckoutException.
package errors

open class CheckoutException(message: String, cause: Throwable?) : RuntimeException(message, cause)
