/*
 * Runs each compatibility helper once against real platform objects under Robolectric and checks
 * that it returns or forwards what the platform API itself reports. The first part drives
 * CompatApiHelpers: it builds insets and image readers, calls a telephony check, opens an asset
 * that must fail, and configures a SurfaceControl builder step by step. The second part drives
 * ApiCompat getters and setters on back events, text views, accessibility nodes, device contexts,
 * bitmaps, fling limits and velocity tracking. Every check shares one application context and sits
 * in one test method, so the first failing assertion skips all checks after it.
 */
package app.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Insets
import android.graphics.Rect
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.InputDevice
import android.view.MotionEvent
import android.view.SurfaceControl
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent
import app.views.ApiCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class CompatApiTest {
    /**
     * The application comes from Robolectric's runtime, so this field is only usable under the
     * runner declared on the class.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun g3_helpersReachThePlatformApis() {
        assertEquals(Insets.of(0, 0, 0, 24), CompatApiHelpers.createBottomInsets(24))
        val reader = CompatApiHelpers.createImageReader(64, 32)
        // The five reader properties are compared as one list, so a mismatch shows all of them at
        // once.
        assertEquals(listOf(64, 32, 34, 6, 256), listOf(reader.width, reader.height, reader.imageFormat, reader.maxImages, reader.usage.toInt()))
        assertEquals(4, CompatApiHelpers.createSmallImageReader(64, 32).maxImages)
        // The call only has to complete without throwing; its outcome is not asserted.
        CompatApiHelpers.checkMultiSimSupport(context.getSystemService(TelephonyManager::class.java))
        // runCatching keeps the exception so the test can check its type; no provider is
        // registered for this content authority.
        val missing = runCatching { CompatApiHelpers.openImageAssetFile(context.contentResolver, Uri.parse("content://nowhere/a.png"), null) }
        assertTrue(missing.exceptionOrNull() is FileNotFoundException)
        // The same builder goes through four setters in order; the final check only confirms it is
        // still a SurfaceControl.Builder after them.
        val builder = CompatApiHelpers.newSurfaceControlBuilder()
        CompatApiHelpers.setSurfaceName(builder)
        CompatApiHelpers.setSurfaceBufferSize(builder, 64, 32)
        CompatApiHelpers.setSurfaceFormat(builder)
        CompatApiHelpers.setSurfaceOpaque(builder)
        assertTrue(builder is SurfaceControl.Builder)

        val back = BackEvent(10f, 20f, 0.5f, BackEvent.EDGE_RIGHT)
        // The swipe edge is converted to Float so all four values fit in one list of a single
        // type.
        assertEquals(listOf(10f, 20f, 0.5f, BackEvent.EDGE_RIGHT.toFloat()),
            listOf(ApiCompat.getTouchX(back), ApiCompat.getTouchY(back), ApiCompat.getProgress(back), ApiCompat.getSwipeEdge(back).toFloat()))
        val text = TextView(context)
        ApiCompat.setLineHeightCompat(text, android.util.TypedValue.COMPLEX_UNIT_PX, 40f)
        // With the pixel unit, a requested height of 40 must come back as lineHeight 40 with no
        // density scaling.
        assertEquals(40, text.lineHeight)
        val node = AccessibilityNodeInfo()
        // A fresh node has no container title, so the getter must pass null through rather than
        // supply a default.
        assertNull(ApiCompat.getContainerTitle(node))
        node.containerTitle = "List"
        assertEquals("List", ApiCompat.getContainerTitle(node))
        assertFalse(ApiCompat.isAccessibilityDataSensitive(node))
        node.setBoundsInWindow(Rect(1, 2, 3, 4))
        // This getter fills a Rect passed in by the caller instead of returning one, so an empty
        // Rect is created and read afterwards.
        val bounds = Rect().also { ApiCompat.getBoundsInWindow(node, it) }
        assertEquals(Rect(1, 2, 3, 4), bounds)
        // The primary and fallback device-id paths must agree for the same context.
        assertEquals(ApiCompat.getDeviceId(context), ApiCompat.getDeviceIdFallback(context))
        // Round trip: a context created for the current device id must report that same id back.
        assertEquals(context.deviceId, ApiCompat.getDeviceId(ApiCompat.createDeviceContext(context, context.deviceId)))
        assertFalse(ApiCompat.hasGainmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))
        val config = ViewConfiguration.get(context)
        // No input device is attached, so the platform reports the axis as unable to fling.
        assertEquals(Int.MIN_VALUE, ApiCompat.getMaximumFlingVelocity(config, context.deviceId, MotionEvent.AXIS_X, InputDevice.SOURCE_TOUCHSCREEN))
        // Under the same no-device condition the minimum is the opposite bound, Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, ApiCompat.getMinimumFlingVelocity(config, context.deviceId, MotionEvent.AXIS_X, InputDevice.SOURCE_TOUCHSCREEN))
        // Computing velocity with no movements added leaves the X axis velocity at exactly zero.
        val tracker = VelocityTracker.obtain().apply { computeCurrentVelocity(1000) }
        assertEquals(0f, ApiCompat.getAxisVelocity(tracker, MotionEvent.AXIS_X), 0f)
        assertEquals(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION, ApiCompat.getScrollInDirectionAction())
    }
}
