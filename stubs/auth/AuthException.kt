// Stands for Firebase Auth's FirebaseAuthException (an error with an error code).
package auth

open class AuthException(val code: String, message: String) : Exception(message)
