// Stand-in for a library's result dispatcher completing a pending result.
package completion

import async.PendingResult

object ResultDispatcher {
    fun dispatchSuccess(value: Any?, pending: PendingResult) {
        pending.complete(value)
    }

    fun dispatchError(error: Throwable, pending: PendingResult) {
        pending.completeExceptionally(error)
    }
}
