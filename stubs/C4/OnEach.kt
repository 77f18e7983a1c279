// Stands for kotlinx.coroutines.flow's minified onEach: each upstream value goes to the action, then downstream.
package C4

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class e1_2(private val upstream: Flow<Any?>, private val action: suspend (Any?) -> Unit, private val id: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            action(it)
            collector.emit(it)
        }
    }
}
