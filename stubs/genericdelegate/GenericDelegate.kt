// Stands for the payment SDK's issuer-list delegate.
package genericdelegate

import analytics.AnalyticsManager
import builders.ComponentDataBuilder
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.StateContainer
import functions.ThreeArgFunction
import generichelpers.StateMapper
import params.ButtonParams
import wallet.PaymentObservers

class GenericDelegate(
    observers: PaymentObservers, dataBuilder: ComponentDataBuilder, method: PaymentMethod?, order: OrderRequest?, params: ButtonParams,
    analyticsManager: AnalyticsManager, val paymentMethodType: String, stateContainer: StateContainer, val stateMapper: StateMapper,
    val stateFactory: ThreeArgFunction,
) : PaymentDelegate(params, method, order, analyticsManager)
