// Stands for the credentials library's helper that runs a callback unless the call was cancelled.
package cancellation

import android.os.CancellationSignal

object CancellationHelper {
    @JvmStatic
    fun runUnlessCancelled(signal: CancellationSignal?, callback: () -> Unit) {
        if (signal?.isCanceled != true) callback()
    }
}
