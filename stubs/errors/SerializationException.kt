// Stands for the checkout SDK's ModelSerializationException and CheckoutException.
package errors

import org.json.JSONException

class SerializationException(modelClass: Class<*>, cause: JSONException) :
    RuntimeException("Unexpected exception while serializing ${modelClass.simpleName}.", cause)

open class CheckoutException(message: String, cause: Throwable?) : RuntimeException(message, cause)
