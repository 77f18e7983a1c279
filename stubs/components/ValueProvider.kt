// Stands for the checkout SDK's PaymentMethodAvailabilityCheck and CommonComponentParamsMapper.
package components

import android.app.Application
import checkout.AvailabilityListener
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethod
import componentparams.CommonParams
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

class MappedParams(val commonParams: CommonParams)

object ParamsMapper {
    fun mapParams(
        configuration: CheckoutConfiguration,
        locale: Locale?,
        overrideParams: ParamsOverride?,
        sessionParams: SessionParams?
    ): MappedParams = MappedParams(CommonParams(locale ?: Locale.getDefault()))
}
