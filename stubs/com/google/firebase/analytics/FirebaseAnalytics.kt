// Stands for Firebase Analytics: the analytics object, its worker (`b()`) and its measurement core (`a`, R8-renamed members), kept in memory.
package com.google.firebase.analytics

import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseAnalytics {
    @JvmField
    val a = MeasurementCore()
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "analytics").apply { isDaemon = true } }

    fun b(): Executor = worker
}

class MeasurementCore {
    var collectionEnabled = true
        private set
    var userId: String? = null
        private set
    /**
     * The timeout is only stored here and never ends a session; Firebase starts a new session
     * after this much inactivity.
     */
    var sessionTimeoutMillis = 1_800_000L
        private set
    val userProperties = LinkedHashMap<String, String?>()
    val consent = LinkedHashMap<String, Boolean>()
    val defaultParameters = LinkedHashMap<String, Any?>()
    val events = ArrayList<Pair<String, Map<String, Any?>>>()
    val log = ArrayList<String>()
    private var instanceId: String? = null
    private var sessionStart = System.currentTimeMillis() / 1000

    @Synchronized
    fun zzD(level: Int, message: String, first: Any?, second: Any?, third: Any?) {
        log += "$level $message"
    }

    @Synchronized
    fun zzs() {
        userId = null
        userProperties.clear()
        events.clear()
        instanceId = null
        sessionStart = System.currentTimeMillis() / 1000
    }

    @Synchronized
    fun zzq(enabled: Boolean) {
        collectionEnabled = enabled
    }

    @Synchronized
    fun appInstanceId(): String = instanceId ?: UUID.randomUUID().toString().replace("-", "").also { instanceId = it }

    @Synchronized
    fun sessionId(): Long? = if (collectionEnabled) sessionStart else null

    @Synchronized
    fun logEvent(name: String, parameters: Map<String, Any?>?) {
        if (collectionEnabled) events += name to (defaultParameters + parameters.orEmpty())
    }

    @Synchronized
    fun setUserId(id: String?) {
        userId = id
    }

    /**
     * A null value stays as a null entry here; Firebase removes the property for null.
     */
    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    @Synchronized
    fun setConsent(settings: Map<String, Boolean?>) {
        settings.forEach { (type, granted) -> if (granted != null) consent[type] = granted }
    }

    @Synchronized
    fun setDefaultEventParameters(parameters: Map<String, Any?>?) {
        defaultParameters.clear()
        parameters?.let { defaultParameters.putAll(it) }
    }

    @Synchronized
    fun setSessionTimeoutDuration(millis: Long) {
        sessionTimeoutMillis = millis
    }
}
