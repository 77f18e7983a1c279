// Stands for the payment SDK's Google Pay delegate.
package walletdelegate

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.StateContainer
import params.ButtonParams
import wallet.PaymentObservers
import walletclient.WalletClient
import walletsupport.WalletLauncher

/**
 * Ignores observers; the SDK's Google Pay delegate observes through them.
 */
class WalletDelegate(
    stateContainer: StateContainer, observers: PaymentObservers, method: PaymentMethod?, order: OrderRequest?, params: ButtonParams,
    analyticsManager: AnalyticsManager, val client: WalletClient, val launcher: WalletLauncher,
) : PaymentDelegate(params, method, order, analyticsManager)
