// Stands for a dispatcher that delivers work events to its handler on its executor.
package workexec

import java.util.concurrent.Executor
import workevents.WorkEvent

class WorkDispatcher(private val executor: Executor, val handler: (WorkEvent) -> Unit) {
    fun executor() = executor
}

class WorkDispatchTask(private val dispatcher: WorkDispatcher, private val event: WorkEvent, private val kind: Int) : Runnable {
    override fun run() = dispatcher.handler(event)
}
