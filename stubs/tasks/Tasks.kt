// Stands for runner tasks.
package tasks

import execution.TaskRunner

class RunnerTask(private val runner: TaskRunner, val kind: Int) : Runnable {
    override fun run() = runner.run()
}
