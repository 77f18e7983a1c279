// Stands for a task runner with its own executor.
package execution

import java.util.concurrent.Executor

class TaskRunner(private val executor: Executor, private val work: () -> Unit) {
    fun executor(): Executor = executor

    fun run() = work()
}
