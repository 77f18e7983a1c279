// Stands for the payment SDK's generic (action) params mapper.
package nodes

import android.app.Application
import checkout.CheckoutConfiguration
import common.LocaleHelper
import params.GenericParams
import params.ParamsOverride
import params.SessionParams

object GenericParamsMapper {
    @JvmStatic
    fun mapGeneric(application: Application, id: Int, settings: CheckoutConfiguration?, overrideParams: ParamsOverride?, sessionParams: SessionParams?) =
        GenericParams(LocaleHelper(10).map(settings, LocaleHelper.getLocale(application), overrideParams, sessionParams))
}
