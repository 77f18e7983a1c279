// Stands for the payment SDK's issuer-list component provider (configuration, payment method, component state, component) and its component.
package genericprovider

import actions.ActionDelegate
import analytics.AnalyticsManager
import checkout.CheckoutConfiguration
import checkout.onlinebanking.OnlineBankingComponent
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import common.ButtonConfig
import factories.ProviderDependencies
import handling.ActionHandler
import handling.ComponentHandler
import params.ParamsOverride

class GenericComponentProvider(
    analyticsManager: AnalyticsManager?,
    overrideParams: ParamsOverride?,
    private val paymentMethodType: String,
    private val paymentMethodFactory: () -> IssuerListPaymentMethod,
) : ProviderDependencies(analyticsManager, overrideParams), ComponentHandler {
    fun getComponentConfiguration(settings: CheckoutConfiguration): ButtonConfig? =
        settings.getConfiguration(paymentMethodType) as? ButtonConfig

    fun getPaymentMethodType(): String = paymentMethodType

    fun createPaymentMethod() = paymentMethodFactory()

    fun createComponentState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) =
        PaymentComponentState(data, isInputValid, isReady)

    override fun createState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) =
        createComponentState(data, isInputValid, isReady)

    fun createComponent(delegate: OnlineBankingComponent, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) =
        IssuerListComponent(delegate, actionDelegate, actionHandler, eventHandler)
}

class IssuerListComponent(val delegate: OnlineBankingComponent, val actionDelegate: ActionDelegate, val actionHandler: ActionHandler, val eventHandler: Any)
