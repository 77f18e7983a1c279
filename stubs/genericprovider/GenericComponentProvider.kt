// Stands for the payment SDK's issuer-list component provider: configuration, component state and component.
package genericprovider

import actions.ActionDelegate
import analytics.AnalyticsManager
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import common.ButtonConfig
import common.PaymentComponent
import factories.ProviderDependencies
import genericdelegate.GenericDelegate
import handling.ActionHandler
import handling.ComponentHandler
import params.ParamsOverride

class GenericComponentProvider(
    analyticsManager: AnalyticsManager?,
    overrideParams: ParamsOverride?,
    private val paymentMethodType: String,
) : ProviderDependencies(analyticsManager, overrideParams), ComponentHandler {
    fun getComponentConfiguration(settings: CheckoutConfiguration): ButtonConfig? =
        settings.getConfiguration(paymentMethodType) as? ButtonConfig

    fun getPaymentMethodType(): String = paymentMethodType

    fun createComponentState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) =
        PaymentComponentState(data, isInputValid, isReady)

    override fun createState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) =
        createComponentState(data, isInputValid, isReady)

    fun createComponent(delegate: GenericDelegate, actionDelegate: ActionDelegate, actionHandler: ActionHandler, eventHandler: Any) =
        PaymentComponent(delegate, actionDelegate, actionHandler, eventHandler)
}
