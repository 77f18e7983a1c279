// Stand-in for a library's result dispatcher completing a pending result.
package completion

import kotlinx.coroutines.CompletableDeferred

object ResultDispatcher {
    fun dispatchSuccess(value: Any?, pending: CompletableDeferred<Any?>) {
        pending.complete(value)
    }

    fun dispatchError(error: Throwable, pending: CompletableDeferred<Any?>) {
        pending.completeExceptionally(error)
    }
}
