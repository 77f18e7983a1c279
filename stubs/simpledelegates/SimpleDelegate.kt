// Stands for the payment SDK's simple delegate.
package simpledelegates

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import params.GenericParams
import wallet.PaymentObservers

/**
 * Drops observers, unlike the SDK's delegate, which keeps its observer repository.
 */
class SimpleDelegate(
    observers: PaymentObservers, method: PaymentMethod?, order: OrderRequest?, params: GenericParams, analyticsManager: AnalyticsManager,
) : PaymentDelegate(params, method, order, analyticsManager)
