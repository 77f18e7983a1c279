/*
 * Dispatches one platform-channel message to an analytics operation chosen by id and answers
 * through reply once that operation settles. Most branches follow one sequence: unpack the message
 * list, wrap reply in a ResultCallback, create a TaskCompletionSource, and queue a worker that
 * completes it on FlutterFirebasePlugin.cachedThreadPool. They then attach a CompletionListener
 * that forwards the task's outcome to the callback. onMessage therefore returns before the work
 * finishes, and branch 3 alone replies synchronously.
 */
package app.firebase.bridge

import app.errors.wrapError
import app.messaging.ChannelMessageHandler
import app.results.wrapResult
import app.tasks.CompletionListener
import app.tasks.StringPairTask
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

/**
 * Handles one channel message, chosen by [id]: runs the work on the shared thread pool
 * and replies once the resulting task completes.
 */
class FirebaseApiHandler(val plugin: FirebasePlugin, val id: Int) : ChannelMessageHandler {

    /**
     * The numbers given to ResultCallback and CompletionListener differ per branch and must stay
     * paired with the worker that branch queues. If a cast on message fails, ClassCastException
     * leaves this method before reply is called.
     */
    override fun onMessage(message: Any?, reply: m_2) {
        when (id) {
            0 -> {
                val callback = ResultCallback(8, reply)
                val source = TaskCompletionSource<Any?>()
                // Id 0 queues AnalyticsTask branch 1, the request logged as getAppInstanceId when
                // scheduling fails; id 1 below queues branch 0, logged as getSessionId.
                FlutterFirebasePlugin.cachedThreadPool.execute(AnalyticsTask(source, plugin, 1))
                val task = source.task
                // Adding the listener after execute is harmless, because a Task still calls a
                // listener that is added after it completes.
                task.addOnCompleteListener(CompletionListener(7, plugin, callback))
            }
            1 -> {
                val callback = ResultCallback(0, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(AnalyticsTask(source, plugin, 0))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(4, plugin, callback))
            }
            2 -> {
                val args = message as List<Any?>
                val parameters = args[0] as Map<String, Any?>
                val callback = ResultCallback(4, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(ParametersTask(parameters, plugin, source, 2))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(11, plugin, callback))
            }
            3 -> {
                val args = message as List<Any?>
                val measurementData = args[0] as Map<String, String?>
                // Result.failure always carries the PluginException, so the reply is the wrapped
                // "unimplemented" error and no work is queued.
                val error: Throwable? = Result.failure<Unit>(
                    PluginException("unimplemented", "initiateOnDeviceConversionMeasurement is only available on iOS.")
                ).exceptionOrNull()
                if (error != null) {
                    reply.c(wrapError(error))
                } else {
                    reply.c(wrapResult(null))
                }
            }
            4 -> {
                val args = message as List<Any?>
                val eventName = args[0] as String?
                val callback = ResultCallback(7, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(StringArgumentTask(plugin, eventName, source, 0))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(5, plugin, callback))
            }
            5 -> {
                val args = message as List<Any?>
                // screenName is cast to a non-null String, so a null first element throws, while a
                // null screen class override is allowed.
                val screenName = args[0] as String
                val screenClassOverride = args[1] as String?
                val callback = ResultCallback(5, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    StringPairTask(plugin, screenName, screenClassOverride, source, 1)
                )
                val task = source.task
                task.addOnCompleteListener(CompletionListener(2, plugin, callback))
            }
            6 -> {
                val args = message as List<Any?>
                val enabled = args[0] as Boolean
                val callback = ResultCallback(3, reply)
                val source = TaskCompletionSource<Any?>()
                // BackgroundAction branch 0 receives enabled as its flag and resolves the task to
                // null once the analytics call returns.
                FlutterFirebasePlugin.cachedThreadPool.execute(BackgroundAction(0, plugin, source, enabled))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(3, plugin, callback))
            }
            7 -> {
                val callback = ResultCallback(1, reply)
                val source = TaskCompletionSource<Any?>()
                // The two-argument constructor fixes AnalyticsTask's id at 2, its else branch,
                // which resolves to null.
                FlutterFirebasePlugin.cachedThreadPool.execute(AnalyticsTask(plugin, source))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(10, plugin, callback))
            }
            8 -> {
                val args = message as List<Any?>
                // The first element must already be a Long, and any other numeric type fails the
                // cast.
                val milliseconds = args[0] as Long
                val callback = ResultCallback(9, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(LongArgumentTask(plugin, milliseconds, source))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(6, plugin, callback))
            }
            9 -> {
                val args = message as List<Any?>
                val parameters = args[0] as Map<String, Boolean?>
                val callback = ResultCallback(6, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(ParametersTask(parameters, plugin, source, 1))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(8, plugin, callback))
            }
            else -> {
                val args = message as List<Any?>
                // Unlike ids 2 and 9, the map may be null here and goes to the three-argument
                // ParametersTask constructor. This branch also takes every id from 10 up and any
                // negative id.
                val parameters = args[0] as Map<String, Any?>?
                val callback = ResultCallback(2, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(ParametersTask(plugin, parameters, source))
                val task = source.task
                task.addOnCompleteListener(CompletionListener(9, plugin, callback))
            }
        }
    }
}
