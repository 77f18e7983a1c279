// Stands for the payment SDK's plain (new and stored method) delegate.
package plaindelegates

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import common.PaymentDelegate
import db.StateContainer
import params.ButtonParams
import wallet.PaymentObservers

class PlainDelegate(
    params: ButtonParams, order: OrderRequest?, method: PaymentMethod?, stateContainer: StateContainer, observers: PaymentObservers, analyticsManager: AnalyticsManager,
) : PaymentDelegate(params, method, order, analyticsManager)

class StoredPlainDelegate(
    observers: PaymentObservers, method: StoredPaymentMethod?, order: OrderRequest?, params: ButtonParams, analyticsManager: AnalyticsManager,
) : PaymentDelegate(params, method, order, analyticsManager)
