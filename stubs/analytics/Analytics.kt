// Stands for the payment SDK's analytics manager (e registers an owner, f tracks an event, handle tracks an error event, c clears an owner, d gives the checkout attempt id) and its factory.
package analytics

import errors.ErrorEvent
import android.app.Application
import params.ParamsHolder
import tracking.AnalyticsSource
import z7.d_2

class AnalyticsManager(val source: AnalyticsSource, val clientKey: String, val sessionId: String?, private val checkoutAttemptId: String? = null) {
    val owners = HashSet<Any>()
    val events = ArrayList<d_2>()

    fun e(owner: Any, scope: kotlinx.coroutines.CoroutineScope) {
        owners.add(owner)
    }

    fun f(event: d_2) {
        events.add(event)
    }

    fun handle(event: ErrorEvent) = f(event)

    fun c(owner: Any) {
        owners.remove(owner)
    }

    fun d(): String? = checkoutAttemptId
}

object AnalyticsFactory {
    @JvmStatic
    fun create(params: ParamsHolder, application: Application, source: AnalyticsSource, sessionId: String?) =
        AnalyticsManager(source, params.commonParams.clientKey, sessionId)
}
