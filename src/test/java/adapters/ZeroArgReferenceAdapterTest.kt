/*
 * Checks ZeroArgReferenceAdapter, where the kind selects one no-argument action on the receiver
 * and invoke returns that action's result. Covered cases include live-data toggles, stored values,
 * thread-name checks, back-callback registration, host callbacks, payment-method creation, content
 * capture, focus flushing and a view's pending listeners. Several cases depend on receiver state
 * set before invoke, such as the dispatcher's g flag or the holder's isPending. The z helper fixes
 * everything except kind and receiver.
 */
package adapters

import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedDispatcher
import callbacks.CallbackTarget
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MolpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.dropin.SessionDropInService
import composite.CompositeHost
import factory.ComponentFactory
import focus.FocusCoordinator
import focus.FocusNode
import focus.FocusStatus
import focus.NodeHolder
import focus.TargetNode
import helpers.ComponentHelper
import nodes.ChainNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runners.Runner
import simple.SimpleHost
import state.StateHolder
import store.Owner
import threads.ThreadNamer
import tree.TreeNode

@RunWith(RobolectricTestRunner::class)
class ZeroArgReferenceAdapterTest {
    /**
     * Arguments are kind first, then receiver, which is the reverse of the three-argument helper.
     */
    private fun z(kind: Int, receiver: Any?) = ZeroArgReferenceAdapter(0, receiver, Any::class.java, "f", "f()Ljava/lang/Object;", 0, kind)

    @Test
    fun d10_eachKindActsOnItsReceiver() {
        val holder = StateHolder()
        // Kind 3 sets the holder's live data to true; kind 5 below sets it back to false.
        z(3, holder).invoke()
        assertTrue(holder.liveData.value)
        z(5, holder).invoke()
        assertFalse(holder.liveData.value)
        assertEquals("stored", z(6, Owner("stored")).invoke())
        // On the test thread, both kinds 9 and 7 report false for a ThreadNamer.
        assertEquals(false, z(9, ThreadNamer()).invoke())
        assertEquals(false, z(7, ThreadNamer()).invoke())
        var named: Any? = null
        // Kind 7 depends on the name of the calling thread. Run on a thread with this name it
        // returns true, so the result is read after join.
        Thread({ named = z(7, ThreadNamer()).invoke() }, "Firebase Background Thread #2").apply { start(); join() }
        assertEquals(true, named)
        assertEquals(false, z(10, SessionDropInService()).invoke())
        val seen = ArrayList<Any?>()
        val registered = ArrayList<OnBackInvokedCallback>()
        // g is true before kind 11, which registers exactly one callback with e. g is then cleared
        // before kind 12, which removes that callback.
        val back = OnBackPressedDispatcher { seen.add("back") }.apply { g = true }
        back.e = object : OnBackInvokedDispatcher {
            override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) { registered.add(callback) }
            override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) { registered.remove(callback) }
        }
        z(11, back).invoke()
        assertEquals(1, registered.size)
        back.g = false
        z(12, back).invoke()
        assertTrue(registered.isEmpty())
        assertEquals(Unit, z(15, CallbackTarget()).invoke())
        // Each host passes itself to its callback, so seen receives the receivers themselves in
        // invocation order.
        val composite = CompositeHost { h: Any? -> seen.add(h) }
        val simple = SimpleHost { h: Any? -> seen.add(h) }
        z(22, composite).invoke()
        z(25, simple).invoke()
        assertEquals(listOf(composite, simple), seen)
        z(27, ComponentHelper { seen.add("updated") }).invoke()
        z(28, Runner { seen.add("ran") }).invoke()
        z(-3, Runner { seen.add("ran") }).invoke()
        // drop(2) skips the two host entries. Kind -3 runs the Runner just as kind 28 does.
        assertEquals(listOf("updated", "ran", "ran"), seen.drop(2))
        assertTrue(z(21, ComponentFactory(0)).invoke() is MolpayPaymentMethod)
        assertTrue(z(21, ComponentFactory(1)).invoke() is OnlineBankingPLPaymentMethod)
        // Factory type 0 yields Molpay and type 1 OnlineBankingPL. Type -1, which is neither,
        // yields EPS.
        assertTrue(z(21, ComponentFactory(-1)).invoke() is EPSPaymentMethod)
    }

    @Test
    fun contentCaptureMarksTheViewAndIsNullWithoutASession() {
        val view = View(RuntimeEnvironment.getApplication())
        // Kind 0 returns null in this environment but still marks the view as important for
        // content capture.
        assertNull(z(0, view).invoke())
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.importantForContentCapture)
    }

    @Test
    fun focusFlushGivesQueuedAncestorsTheTargetStateAndTheRestInactive() {
        // stray starts Active and belongs to no tree, so only the flush can make it Inactive.
        val outer = FocusNode()
        val inner = FocusNode()
        val stray = FocusNode().also { it.applyStatus(FocusStatus.Active) }
        val targetNode = ChainNode(0x400)
        val parentTree = TreeNode(null, outer, ChainNode(0x400))
        // inner's tree is a child of parentTree, and both trees hold a ChainNode built with the
        // same value. outer is therefore reached when walking up from inner.
        TreeNode(parentTree, inner, targetNode)
        // The target is recorded as Inactive with Active requested. The flush is expected to apply
        // that request along the queued chain.
        val target = TargetNode(targetNode, FocusStatus.Inactive).apply { requested = FocusStatus.Active }
        var flushed = 0
        val holder = NodeHolder { flushed++ }
        holder.targetRef.set(target)
        holder.targets.add(target)
        listOf(outer, inner, stray).forEach { holder.events.add(it) }
        holder.isPending = true
        // Runs only because isPending is set. A single flush must update all three queued nodes
        // and call the flush callback once.
        z(19, holder).invoke()
        assertEquals(FocusStatus.Active, inner.state)
        // Past a second focus target on the way up, ancestors become ActiveParent.
        assertEquals(FocusStatus.ActiveParent, outer.state)
        assertEquals(FocusStatus.Inactive, stray.state)
        assertEquals(1, flushed)
        // After the flush, the pending flag, the target list and the queued outer node are all
        // cleared.
        assertFalse(holder.isPending || holder.targets.isNotEmpty() || outer in holder.events)

        holder.events.add(inner)
        // With no target recorded, a queued node falls back to Inactive.
        holder.targetRef.set(null)
        z(19, holder).invoke()
        assertEquals(FocusStatus.Inactive, inner.state)

        var fallbacks = 0
        val coordinator = FocusCoordinator(target) { fallbacks++ }
        z(20, coordinator).invoke()
        coordinator.activeRequest = Any()
        // Across the two calls the fallback runs exactly once, and only the second call has an
        // active request set.
        z(20, coordinator).invoke()
        assertEquals(1, fallbacks)
    }

    @Test
    fun hostViewClearsFocusAndFlushRunsPendingListenersOnce() {
        val view = FocusAwareView(RuntimeEnvironment.getApplication())
        val calls = ArrayList<String>()
        val listener = { calls.add("end") }
        // Kind 0 of CallbackAdapter registers a listener on the view; the same listener is
        // registered twice.
        val register = CallbackAdapter(1, view, Any::class.java, "f", "f(Ljava/lang/Object;)V", 0, 0)
        register.invoke(listener)
        register.invoke(listener)
        assertSame(Unit, z(2, view).invoke())
        // Two registrations followed by two flushes still give a single "end" call.
        z(2, view).invoke()
        assertEquals(listOf("end"), calls)
        // Kind 1 returns Unit and leaves the view without focus.
        assertEquals(Unit, z(1, view).invoke())
        assertFalse(view.hasFocus())
    }
}
