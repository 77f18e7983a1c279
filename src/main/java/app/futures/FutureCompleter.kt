package app.futures

import java.util.concurrent.CompletableFuture

/** Completes [future] once, with a value or a failure. */
class FutureCompleter {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
