// Stand-in for a payment UI library's component exception.
package events

class Event(message: String, cause: Throwable) : RuntimeException(message, cause)
