// Stands for the payment SDK's UK direct debit delegate.
package ukdebitdelegate

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.StateContainer
import params.ButtonParams
import wallet.PaymentObservers

/**
 * Drops stateContainer and observers, while the SDK's UK direct debit delegate keeps its observer
 * repository.
 */
class UkDebitDelegate(
    params: ButtonParams, order: OrderRequest?, method: PaymentMethod?, stateContainer: StateContainer, observers: PaymentObservers, analyticsManager: AnalyticsManager,
) : PaymentDelegate(params, method, order, analyticsManager)
