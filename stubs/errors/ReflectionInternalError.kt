// Stands for kotlin-reflect's KotlinReflectionInternalError.
package errors

class ReflectionInternalError(message: String) : Error(message)
