// Stands for CameraX's CamcorderProfileHelper, Flutter's MethodCall and a payment SDK event handler (type only).
package handlers

import android.media.CamcorderProfile

interface CallRequest

interface CamcorderProvider {
    fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile

    fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean
}

interface EventHandler
