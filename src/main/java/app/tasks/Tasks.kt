package app.tasks

import app.firebase.bridge.FirebasePlugin
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import core.Outcome
import core.OutcomeFailure

/** Hands a finished task's outcome (its result, or its failure) to [callback]; [kind] names the channel call it answers. */
class CompletionListener(val kind: Int, val plugin: FirebasePlugin, private val callback: (Any?) -> Any?) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val failure = task.exception
        callback.invoke(Outcome(if (failure == null) task.result else OutcomeFailure(failure)))
    }
}

/** Sets the user property [name] to [value] (kind 1, the only one the channel uses) and completes [source]. */
class StringPairTask(
    private val plugin: FirebasePlugin,
    private val name: String,
    private val value: String?,
    private val source: TaskCompletionSource<Any?>,
    val kind: Int,
) : Runnable {
    override fun run() {
        try {
            plugin.analytics.a.setUserProperty(name, value)
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
