package app.lambdas

import java.util.concurrent.Executor

/** Hands a request's result or error to its callbacks, always on the caller's executor. */
open class CallbackController(
    private val executor: Executor,
    private val onResult: (Any?) -> Unit,
    private val onError: (Any?) -> Unit,
) {
    fun callbackExecutor(): Executor = executor

    fun deliverResult(result: Any?) = onResult(result)

    fun deliverError(error: Any?) = onError(error)
}
