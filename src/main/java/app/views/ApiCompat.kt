/*
 * Forwards to newer Android platform APIs for back gestures, text line height, accessibility
 * nodes, device contexts, fling limits, gainmaps and axis velocity. Each method only calls the
 * platform member, with no SDK check of its own, so callers must invoke it only on versions that
 * have that member.
 */
package app.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object ApiCompat {
    fun getSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge

    fun getTouchY(backEvent: BackEvent): Float = backEvent.touchY

    fun getProgress(backEvent: BackEvent): Float = backEvent.progress

    fun getTouchX(backEvent: BackEvent): Float = backEvent.touchX

    fun setLineHeightCompat(view: TextView, unit: Int, value: Float) {
        // unit is a TypedValue complex unit such as sp, and value is expressed in that unit.
        view.setLineHeight(unit, value)
    }

    fun getContainerTitle(node: AccessibilityNodeInfo): CharSequence? = node.containerTitle

    fun getDeviceId(context: Context): Int = context.deviceId

    fun getDeviceIdFallback(context: Context): Int {
        // Makes the same call as getDeviceId.
        return context.deviceId
    }

    fun hasGainmap(bitmap: Bitmap): Boolean = bitmap.hasGainmap()

    fun createDeviceContext(context: Context, deviceId: Int): Context {
        return context.createDeviceContext(deviceId)
    }

    fun getMaximumFlingVelocity(configuration: ViewConfiguration, deviceId: Int, axis: Int, source: Int): Int {
        return configuration.getScaledMaximumFlingVelocity(deviceId, axis, source)
    }

    fun isAccessibilityDataSensitive(node: AccessibilityNodeInfo): Boolean = node.isAccessibilityDataSensitive

    fun getMinimumFlingVelocity(configuration: ViewConfiguration, deviceId: Int, axis: Int, source: Int): Int {
        return configuration.getScaledMinimumFlingVelocity(deviceId, axis, source)
    }

    fun getBoundsInWindow(node: AccessibilityNodeInfo, outBounds: Rect) {
        // Fills outBounds in place rather than returning a new Rect.
        node.getBoundsInWindow(outBounds)
    }

    fun getAxisVelocity(velocityTracker: VelocityTracker, axis: Int): Float {
        // Returns the velocity from the tracker's last computeCurrentVelocity call.
        return velocityTracker.getAxisVelocity(axis)
    }

    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }
}
