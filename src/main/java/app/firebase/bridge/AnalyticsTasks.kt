package app.firebase.bridge

import com.google.android.gms.tasks.TaskCompletionSource

private inline fun TaskCompletionSource<Any?>.complete(work: () -> Unit) {
    try {
        work()
        setResult(null)
    } catch (e: Exception) {
        setException(e)
    }
}

/**
 * Applies a map to the analytics: kind 1 consent settings, kind 2 logs the event named by "eventName" with its
 * "parameters", kind 0 (the three-argument form) sets the default event parameters.
 */
class ParametersTask(
    private val parameters: Map<String, *>?,
    private val plugin: FirebasePlugin,
    private val source: TaskCompletionSource<Any?>,
    val kind: Int,
) : Runnable {
    constructor(plugin: FirebasePlugin, parameters: Map<String, Any?>?, source: TaskCompletionSource<Any?>) :
        this(parameters, plugin, source, 0)

    @Suppress("UNCHECKED_CAST")
    override fun run() = source.complete {
        val core = plugin.analytics.a
        when (kind) {
            1 -> core.setConsent(parameters as Map<String, Boolean?>)
            2 -> core.logEvent(parameters!!["eventName"] as String, parameters["parameters"] as Map<String, Any?>?)
            else -> core.setDefaultEventParameters(parameters as Map<String, Any?>?)
        }
    }
}

/** Sets the user id (kind 0, the only one the channel uses), null clearing it. */
class StringArgumentTask(
    private val plugin: FirebasePlugin,
    private val value: String?,
    private val source: TaskCompletionSource<Any?>,
    val kind: Int,
) : Runnable {
    override fun run() = source.complete { plugin.analytics.a.setUserId(value) }
}

/** Sets the session timeout in milliseconds. */
class LongArgumentTask(
    private val plugin: FirebasePlugin,
    private val milliseconds: Long,
    private val source: TaskCompletionSource<Any?>,
) : Runnable {
    override fun run() = source.complete { plugin.analytics.a.setSessionTimeoutDuration(milliseconds) }
}
