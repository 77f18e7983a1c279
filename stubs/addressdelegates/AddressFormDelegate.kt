// Stands for the payment SDK's address form delegate.
package addressdelegates

import addresses.AddressRepository
import analytics.AnalyticsManager
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.StateContainer
import params.ButtonParams
import wallet.PaymentObservers

class AddressFormDelegate(
    stateContainer: StateContainer, analyticsManager: AnalyticsManager, observers: PaymentObservers, method: PaymentMethod?,
    order: OrderRequest?, params: ButtonParams, val addressRepository: AddressRepository,
) : PaymentDelegate(params, method, order, analyticsManager)
