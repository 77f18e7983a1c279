// Stands for the payment SDK's instant-payment delegate.
package instantdelegate

import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import instantparams.InstantParams
import wallet.PaymentObservers

class InstantDelegate(
    observers: PaymentObservers, method: PaymentMethod?, order: OrderRequest?, params: InstantParams, analyticsManager: AnalyticsManager,
) : PaymentDelegate(params, method, order, analyticsManager)
