package app.cameracontrol

import app.futures.FutureCompleter
import java.util.concurrent.CopyOnWriteArrayList

/** A camera's mode setting: whether it is [enabled], the session [control] that applies it, and the listener waiting for that. */
class CameraModeControl(val control: SessionControl, var active: Boolean) {
    var sessionListener: SessionUpdateListener? = null
    var enabled = false
}

/** Numbers capture-session updates and tells the listeners each time one has been applied. */
class SessionControl {
    private val listeners = CopyOnWriteArrayList<SessionUpdateListener>()
    private var lastSession = 0L

    fun addSessionListener(listener: SessionUpdateListener) {
        listeners += listener
    }

    fun removeSessionListener(listener: SessionUpdateListener?) {
        listeners.remove(listener)
    }

    @Synchronized
    fun updateSession(): Long = ++lastSession

    fun onSessionApplied(sessionId: Long) {
        listeners.filter { it.onSessionApplied(sessionId) }.forEach { listeners -= it }
    }
}

/** Completes [completer] once the session [sessionId] (or a later one) has been applied; true when done. */
class SessionUpdateListener(private val camera: CameraModeControl, private val sessionId: Long, private val completer: FutureCompleter) {
    fun onSessionApplied(appliedId: Long): Boolean {
        if (appliedId < sessionId) return false
        if (camera.sessionListener === this) camera.sessionListener = null
        completer.set(null)
        return true
    }
}
