// Stands for small callback and effect helpers (androidx.credentials callbacks, effect dispatch).
package callbacks

import credentials.CredentialUnsupportedFailure
import effects.EffectTarget

interface CredentialCallback {
    fun onError(error: CredentialUnsupportedFailure)
}

object CallbackUtils {
    @JvmStatic fun dispatch(target: EffectTarget) = target.onEffect()
}
