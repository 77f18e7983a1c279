// Stands for AndroidX core's ContentCaptureSessionCompat and ViewCompat.getContentCaptureSession, over the framework.
package contentcapture

import android.view.View
import android.view.contentcapture.ContentCaptureSession

object ContentCaptureCompat {
    @JvmStatic
    fun getSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}

class ViewContentCapture(val session: ContentCaptureSession, val view: View)
