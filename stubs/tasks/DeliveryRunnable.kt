// Stands for the credential controllers' delivery task: 3 delivers a referenced error, 4 an error, 5 a result.
package tasks

import app.lambdas.CallbackController
import kotlin.jvm.internal.Ref

class DeliveryRunnable(private val id: Int, private val controller: CallbackController, private val value: Any?) : Runnable {
    override fun run() {
        when (id) {
            3 -> controller.deliverError((value as Ref.ObjectRef<*>).element)
            4 -> controller.deliverError(value)
            else -> controller.deliverResult(value)
        }
    }
}
