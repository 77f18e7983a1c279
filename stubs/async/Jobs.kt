// Stands for kotlinx.coroutines' CoroutineScope and launch with default arguments.
package async

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias TaskScope = CoroutineScope

object Jobs {
    @JvmStatic
    fun start(scope: TaskScope?, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope!!.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
