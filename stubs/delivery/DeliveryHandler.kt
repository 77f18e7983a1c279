// Stands for kotlinx.coroutines' callUndeliveredElement: runs the handler, reporting its failure to the context.
package delivery

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

object DeliveryHandler {
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handle(handler: (Any?) -> Unit, element: Any?, context: CoroutineContext) {
        try {
            handler(element)
        } catch (e: Throwable) {
            handleCoroutineException(context, e)
        }
    }
}
