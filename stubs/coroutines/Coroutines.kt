// Stands for kotlinx.coroutines top-level builders (BuildersKt, CoroutineScopeKt), handing on to them.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @JvmStatic fun cancel(scope: CoroutineScope, cause: kotlinx.coroutines.CancellationException?) = scope.cancel(cause)

    /** mask bit 1: no context given, bit 2: no start given (the `$default` form). */
    @JvmStatic fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )
}
