// Stand-in for a payment UI library's analytics error events.
package errors

enum class ErrorType { API_PUBLIC_KEY }

class ErrorEvent(component: String, type: ErrorType) : z7.d_2(component, type.name, null)

object ErrorFactory {
    fun create(component: String, type: ErrorType) = ErrorEvent(component, type)
}
