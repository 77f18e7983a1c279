// Stand-in for a payment UI library's analytics error events.
package errors

enum class ErrorType { API_PUBLIC_KEY }

class ErrorEvent(val component: String, val type: ErrorType)

object ErrorFactory {
    fun create(component: String, type: ErrorType) = ErrorEvent(component, type)
}
