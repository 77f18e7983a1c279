package factories

import analytics.AnalyticsManager
import common.LocaleHelper
import params.ParamsOverride

/**
 * What a payment-method provider hands the component creator: the analytics manager to reuse (null
 * lets the creator make one) and the override params that win over every configuration.
 */
open class ProviderDependencies(val analyticsManager: AnalyticsManager?, val overrideParams: ParamsOverride?) {
    val localeProvider = LocaleHelper(10)
}
