// Stands for the payment SDK's component params: common params (with the amount), button and generic params, overrides, session params.
package params

import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import common.LocaleHelper
import java.util.Locale

class CommonParams(val environment: String, val clientKey: String, val locale: Locale, val f: Amount? = null)

interface ParamsHolder {
    val commonParams: CommonParams
}

class ButtonParams(override val commonParams: CommonParams, val submitButtonVisible: Boolean) : ParamsHolder {
    val a get() = commonParams
    val b get() = submitButtonVisible
}

class GenericParams(override val commonParams: CommonParams) : ParamsHolder

/** The submit button follows the override, then the checkout settings, then shows. */
open class ButtonParamsMapper(private val helper: LocaleHelper) {
    fun map(settings: CheckoutConfiguration?, locale: Locale, overrideParams: ParamsOverride?, sessionParams: SessionParams?, method: PaymentMethod? = null) =
        ButtonParams(helper.map(settings, locale, overrideParams, sessionParams), overrideParams?.submitButtonVisible ?: settings?.submitButtonVisible ?: true)
}
