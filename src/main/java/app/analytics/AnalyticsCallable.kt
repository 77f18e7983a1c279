package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable

/** Reads an analytics id on the analytics worker: kind 0 the app-instance id (String), any other kind the session id (Long). */
class AnalyticsCallable(private val analytics: FirebaseAnalytics, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = if (kind == 0) analytics.a.appInstanceId() else analytics.a.sessionId()
}
