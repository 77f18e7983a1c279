// Stands for CameraX's CamcorderProfileHelper and Flutter's MethodCall.
package handlers

import android.media.CamcorderProfile

interface CallRequest

interface CamcorderProvider {
    fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile

    fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean
}
