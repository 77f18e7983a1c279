// Stands for Play services' PaymentsClient.
package walletclient

import android.app.Application
import com.google.android.gms.common.api.k
import walletsupport.WalletOptions

class WalletClient(val application: Application, activity: Any?, val api: Any, val options: WalletOptions, val settings: k)
