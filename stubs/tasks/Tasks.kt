// Stands for runner tasks and the coroutine scope type of the effects.
package tasks

import execution.TaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

class RunnerTask(private val runner: TaskRunner, val kind: Int) : Runnable {
    override fun run() = runner.run()
}

typealias TaskScope = CoroutineScope

typealias StartMode = CoroutineStart
