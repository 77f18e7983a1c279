// Stands for kotlinx.coroutines' minified builders (launch$default, cancel) and an error handler, handing on to kotlinx.coroutines.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: kotlinx.coroutines.CancellationException?) = scope.cancel(cause)

    /**
     * Ignores mask: defaults only null context or start, while launch$default defaults by mask
     * bits.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

fun interface ErrorHandler {
    fun onError(error: Throwable)
}
