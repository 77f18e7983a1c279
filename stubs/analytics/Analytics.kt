// Stands for the payment SDK's analytics manager and its factory.
package analytics

import android.app.Application
import params.ParamsHolder
import tracking.AnalyticsSource

class AnalyticsManager(val source: AnalyticsSource, val clientKey: String, val sessionId: String?)

object AnalyticsFactory {
    @JvmStatic
    fun create(params: ParamsHolder, application: Application, source: AnalyticsSource, sessionId: String?) =
        AnalyticsManager(source, params.commonParams.clientKey, sessionId)
}
