// Stands for the payment SDK's form component and its delegates (new and stored method).
package forms

import actions.ActionDelegate
import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import common.PaymentComponent
import common.PaymentDelegate
import db.StateContainer
import handling.ActionHandler
import params.ButtonParams
import wallet.PaymentObservers

class FormComponent(delegate: PaymentDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) :
    PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)

class FormDelegate(
    stateContainer: StateContainer, analyticsManager: AnalyticsManager, observers: PaymentObservers,
    method: PaymentMethod?, order: OrderRequest?, params: ButtonParams,
) : PaymentDelegate(params, method, order, analyticsManager)

class StoredFormDelegate(
    analyticsManager: AnalyticsManager, observers: PaymentObservers, method: StoredPaymentMethod?, order: OrderRequest?, params: ButtonParams,
) : PaymentDelegate(params, method, order, analyticsManager)
