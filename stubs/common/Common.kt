// Stands for the payment SDK's shared component pieces: params mapper and locale, base delegate and component, event handler.
package common

import actions.ActionDelegate
import analytics.AnalyticsManager
import android.app.Application
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import handling.ActionHandler
import java.util.Locale
import params.CommonParams
import params.GenericParams
import params.ParamsOverride
import params.SessionParams

interface ButtonConfig {
    fun isSubmitButtonVisible(): Boolean?
}

class EventHandler(val id: Int)

class LocaleHelper(val id: Int) {
    /**
     * overrideParams and sessionParams are ignored here; the SDK's mapper applies them over the
     * configuration.
     */
    fun map(settings: CheckoutConfiguration?, locale: Locale, overrideParams: ParamsOverride?, sessionParams: SessionParams?): CommonParams {
        val configuration = requireNotNull(settings) { "No checkout configuration" }
        return CommonParams(configuration.environment, configuration.clientKey, configuration.shopperLocale ?: locale)
    }

    companion object {
        @JvmStatic
        fun getLocale(application: Application): Locale = application.resources.configuration.locales.get(0)

        @JvmStatic
        fun mapParams(settings: CheckoutConfiguration, locale: Locale, overrideParams: ParamsOverride?, sessionParams: SessionParams?) =
            GenericParams(LocaleHelper(10).map(settings, locale, overrideParams, sessionParams))
    }
}

open class PaymentDelegate(val params: Any, val paymentMethod: Any?, val order: OrderRequest?, val analyticsManager: AnalyticsManager)

open class PaymentComponent(val delegate: PaymentDelegate, val actionDelegate: ActionDelegate, val actionHandler: ActionHandler, val eventHandler: Any)
