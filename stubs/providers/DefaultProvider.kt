// Stands for the payment SDK's per-method component provider; for form kinds it assembles the component.
package providers

import actions.ActionDelegate
import analytics.AnalyticsManager
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import checkout.CheckoutConfiguration
import common.PaymentDelegate
import factories.ProviderDependencies
import forms.FormComponent
import handling.ActionHandler
import nodes.GenericParamsMapper
import observers.ActionObservers
import params.GenericParams
import params.ParamsOverride

open class DefaultProvider(analyticsManager: AnalyticsManager?, overrideParams: ParamsOverride?) :
    ProviderDependencies(analyticsManager, overrideParams) {
    companion object {
        @JvmStatic
        fun createComponent(
            provider: DefaultProvider,
            settings: CheckoutConfiguration?,
            savedStateHandle: SavedStateHandle,
            application: Application,
            delegate: PaymentDelegate,
            eventHandler: Any,
        ): FormComponent {
            val params = GenericParams(GenericParamsMapper.mapGeneric(application, 0, settings, provider.overrideParams, null).commonParams)
            val actionDelegate = ActionDelegate(
                ActionObservers(), savedStateHandle, settings, params,
                DefaultProvider(delegate.analyticsManager, provider.overrideParams), application,
            )
            return FormComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
        }
    }
}
