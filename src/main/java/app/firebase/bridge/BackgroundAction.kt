/*
 * Carries out one of four unrelated background actions chosen by id, casting the generic target
 * and payload to what that branch needs, with flag as its one boolean input. Branches 0 and 1
 * report through a TaskCompletionSource, and the else branch reports through a FutureCompleter.
 * Branch 2, which the secondary constructor selects, only forwards to NexusWrapper.a. The casts
 * are unchecked, so a caller must pair each id with matching target and payload types, or run
 * throws ClassCastException.
 */
package app.firebase.bridge

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import app.camera.CameraNotActiveException
import app.compat.CompatApiHelpers
import app.cameracontrol.CameraModeControl
import app.cameracontrol.SessionUpdateListener
import app.futures.FutureCompleter
import app.prefs.PreferencesProvider
import com.google.android.gms.tasks.TaskCompletionSource
import io.intercom.android.nexus.NexusConfig
import io.intercom.android.sdk.NexusWrapper

/**
 * Runs one of several background actions, chosen by [id], on [target] with [payload] and [flag].
 */
class BackgroundAction(val id: Int, val target: Any?, val payload: Any?, val flag: Boolean) : Runnable {

    constructor(wrapper: NexusWrapper, config: NexusConfig, flag: Boolean) : this(2, wrapper, config, flag)

    override fun run() {
        when (id) {
            0 -> {
                val plugin = target as FirebasePlugin
                val source = payload as TaskCompletionSource<Any?>
                try {
                    plugin.analytics.a.zzq(flag)
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            1 -> {
                val context = target as Context
                val source = payload as TaskCompletionSource<Any?>
                // The task is always completed, also when configuring the delegate fails.
                try {
                    // Only a call whose Binder calling uid equals the app's own uid changes the
                    // delegate; any other uid gets just the log line.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package ${context.packageName}")
                    } else {
                        val prefs = PreferencesProvider.getPreferences(context)
                        prefs.edit().putBoolean("proxy_notification_initialized", true).apply()
                        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                        if (flag) {
                            CompatApiHelpers.setGmsNotificationDelegate(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            CompatApiHelpers.clearNotificationDelegate(notificationManager)
                        }
                    }
                } finally {
                    // Unlike setResult, trySetResult does not throw if the task is already
                    // complete, and an exception from the try block still propagates out of run
                    // after this.
                    source.trySetResult(null)
                }
            }
            2 -> {
                val config = payload as NexusConfig
                NexusWrapper.a(target as NexusWrapper, config, flag)
            }
            else -> {
                val camera = target as CameraModeControl
                val source = payload as FutureCompleter
                // The listener stored by a previous run is removed first, so only the listener
                // registered below stays attached to camera.control.
                camera.control.removeSessionListener(camera.sessionListener)
                // enabled is stored before the active check, so the new value is kept even when
                // the completer fails with CameraNotActiveException.
                camera.enabled = flag
                if (!camera.active) {
                    source.setException(CameraNotActiveException("Camera is not active."))
                    return
                }

                val sessionId = camera.control.updateSession()
                val updateListener = SessionUpdateListener(camera, sessionId, source)
                // Kept on camera so the next run of this branch can remove it first.
                camera.sessionListener = updateListener
                camera.control.addSessionListener(updateListener)
            }
        }
    }
}
