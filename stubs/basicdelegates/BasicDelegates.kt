// Stands for the payment SDK's basic (new and stored method) delegate.
package basicdelegates

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import common.PaymentDelegate
import db.StateContainer
import params.ButtonParams
import wallet.PaymentObservers

class BasicDelegate(
    params: ButtonParams, order: OrderRequest?, method: PaymentMethod?, stateContainer: StateContainer, observers: PaymentObservers, analyticsManager: AnalyticsManager,
) : PaymentDelegate(params, method, order, analyticsManager)

class StoredBasicDelegate(
    observers: PaymentObservers, params: ButtonParams, method: StoredPaymentMethod?, order: OrderRequest?, analyticsManager: AnalyticsManager, stateContainer: StateContainer,
) : PaymentDelegate(params, method, order, analyticsManager)
