// Stands for the host activity screen and its activity-result handler.
package hosts

import android.content.Intent

fun interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}

open class HostScreen(private val handler: ActivityResultHandler) {
    fun resultHandler() = handler
}
