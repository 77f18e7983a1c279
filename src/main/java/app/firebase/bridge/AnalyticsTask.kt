/*
 * Runs one analytics request off the caller's thread and settles a TaskCompletionSource with its
 * value or exception, so a caller can listen on that source's task. The id picks the request. The
 * two lookup branches schedule an AnalyticsCallable on analytics.b() and then block in
 * Tasks.await, so run must not execute on the main thread.
 */
package app.firebase.bridge

import app.analytics.AnalyticsCallable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/**
 * Runs one analytics request, chosen by [id], and completes [source] with its outcome.
 */
class AnalyticsTask(source: TaskCompletionSource<Any?>, plugin: FirebasePlugin, id: Int) : Runnable {
    val id = id
    val source = source
    val plugin = plugin

    /**
     * Fixes id at 2, so run takes the else branch and the task resolves to null once
     * analytics.a.zzs() returns.
     */
    constructor(plugin: FirebasePlugin, source: TaskCompletionSource<Any?>) : this(source, plugin, 2)

    override fun run() {
        when (id) {
            0 -> {
                try {
                    val analytics = plugin.analytics
                    val task: Task<*> = try {
                        Tasks.call(analytics.b(), AnalyticsCallable(analytics, 1))
                    } catch (e: RuntimeException) {
                        analytics.a.zzD(5, "Failed to schedule task for getSessionId", null, null, null)
                        Tasks.forException<Any?>(e)
                    }
                    source.setResult(Tasks.await(task))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            1 -> {
                try {
                    val analytics = plugin.analytics
                    val task: Task<*> = try {
                        Tasks.call(analytics.b(), AnalyticsCallable(analytics, 0))
                    } catch (e: RuntimeException) {
                        analytics.a.zzD(5, "Failed to schedule task for getAppInstanceId", null, null, null)
                        Tasks.forException<Any?>(e)
                    }
                    source.setResult(Tasks.await(task))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> {
                try {
                    plugin.analytics.a.zzs()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
        }
    }
}
