// Stands for the payment SDK's instant-payment component provider.
package instantprovider

import analytics.AnalyticsManager
import factories.ProviderDependencies
import params.ParamsOverride

class InstantProvider(analyticsManager: AnalyticsManager?, overrideParams: ParamsOverride?) :
    ProviderDependencies(analyticsManager, overrideParams)
