// Stands for the checkout SDK's default payment delegate: submit handler, method, order, analytics, repository, params, callback, saved state and the two state helpers.
package delegates

import analytics.AnalyticsManager
import callback.CheckoutCallback
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.StateContainer
import remote.ServiceHolder
import wallet.PaymentObservers

class ComponentDelegate(
    val submitHandler: PaymentObservers, paymentMethod: PaymentMethod, order: OrderRequest?, analyticsManager: AnalyticsManager,
    val repository: ServiceHolder, params: Any, val callback: CheckoutCallback, val stateContainer: StateContainer,
    val validation: Any, val stateHelper: Any,
) : PaymentDelegate(params, paymentMethod, order, analyticsManager)
