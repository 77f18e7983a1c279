// Stands for the payment SDK's flow delegate.
package flowdelegates

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.StateContainer
import params.GenericParams
import wallet.PaymentObservers

class FlowDelegate(
    observers: PaymentObservers, method: PaymentMethod?, order: OrderRequest?, params: GenericParams, analyticsManager: AnalyticsManager, stateContainer: StateContainer,
) : PaymentDelegate(params, method, order, analyticsManager)
