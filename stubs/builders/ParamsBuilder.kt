// Stands for the checkout SDK's button component params builder (over the button params mapper) and a minified state-mapping lambda.
package builders

import checkout.CheckoutConfiguration
import common.LocaleHelper
import java.util.Locale
import params.ButtonParamsMapper
import params.ParamsOverride
import params.SessionParams

class ParamsBuilder(private val helper: LocaleHelper, private val id: Int) {
    fun build(settings: CheckoutConfiguration, locale: Locale, overrideParams: ParamsOverride?, sessionParams: SessionParams?) =
        ButtonParamsMapper(helper).map(settings, locale, overrideParams, sessionParams)
}

class StateMapper(val id: Int)
