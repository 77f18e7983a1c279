// Stands for kotlinx.coroutines' launch with default arguments.
package async

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Jobs {
    /**
     * Ignores mask, unlike the library; null arguments get defaults.
     */
    @JvmStatic
    fun start(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope!!.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
