// Stands for AndroidX core's ViewCompat API 30 shim that marks a view important for content capture.
package viewcompat

import android.view.View

object ViewApi30 {
    @JvmStatic
    fun prepare(view: View) {
        view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
    }
}
