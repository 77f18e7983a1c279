// Stands for the checkout SDK's PaymentMethodAvailabilityCheck and CommonComponentParamsMapper (the locale helper's mapper).
package components

import android.app.Application
import checkout.AvailabilityListener
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethod
import common.LocaleHelper
import java.util.Locale
import params.ParamsOverride
import params.SessionParams

interface ValueProvider {
    fun checkAvailability(
        application: Application,
        method: PaymentMethod?,
        checkoutConfiguration: CheckoutConfiguration,
        listener: AvailabilityListener?
    )
}

object ParamsMapper {
    fun mapParams(
        configuration: CheckoutConfiguration,
        locale: Locale?,
        overrideParams: ParamsOverride?,
        sessionParams: SessionParams?
    ) = LocaleHelper.mapParams(configuration, locale ?: Locale.getDefault(), overrideParams, sessionParams)
}
