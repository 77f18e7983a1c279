// Stands for runner tasks and the coroutine scope type of the effects.
package tasks

import execution.TaskRunner

class RunnerTask(private val runner: TaskRunner, val kind: Int) : Runnable {
    override fun run() = runner.run()
}
