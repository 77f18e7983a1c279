package app.lambdas

import outcome.ErrorOutcome

/** Delivers [error] to the controller's error callback when run (id 1 is the only form in use). */
class ControllerRunnable(private val controller: CallbackController, private val error: ErrorOutcome, private val id: Int) : Runnable {
    override fun run() {
        controller.deliverError(error)
    }
}
