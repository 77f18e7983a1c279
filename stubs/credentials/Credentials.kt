// Stands for androidx.credentials exceptions.
package credentials

class ClearCredentialFailure(val type: String, message: String?) : Exception(message)

class CredentialUnsupportedFailure(message: String?) : Exception(message)
