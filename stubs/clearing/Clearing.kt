// Stands for the androidx.credentials callback of a clear-credential request.
package clearing

import credentials.ClearCredentialFailure

interface ClearCredentialCallback {
    fun onError(error: ClearCredentialFailure)
}
