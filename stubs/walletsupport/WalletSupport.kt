// Stands for the payment SDK's Google Pay launcher and the wallet options built from the params.
package walletsupport

import android.app.Application
import params.ButtonParams

class WalletLauncher(val application: Application)

class WalletOptions(val environment: String)

object WalletOptionsFactory {
    @JvmStatic
    fun createOptions(params: ButtonParams) = WalletOptions(params.commonParams.environment)
}
