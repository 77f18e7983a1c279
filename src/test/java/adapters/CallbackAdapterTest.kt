/*
 * These Robolectric tests pin down how each variant number of CallbackAdapter routes invoke to its
 * receiver. Each case builds the adapter through ca, then checks either the value returned or an
 * effect the receiver shows. The cases cover checkout handlers, list and selection views, view
 * glue, focus search, hardware key input and focus loss with pending presses.
 */
package adapters

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import clickable.PressableNode
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.twint.action.internal.ui.TwintActionFragment
import coroutines.ErrorHandler
import dropin.DropInControllerImpl
import dropinservice.DropInServiceHandler
import events.ComponentEvent
import focus.FocusDirection
import input.KeyEventWrapper
import interactions.AsyncDialog
import interactions.PressRecord
import issuerlist.IssuerListView
import issuers.DefaultIssuerListDelegate
import itemlist.ItemClickReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import listdelegate.DefaultListDelegate
import listitems.SelectableItem
import logging.LogLevel
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import payment.component.ActionHandler
import payments.PaymentState
import relay.EventRelay
import requests.ServiceRequest
import results.ResultForwarder
import results.ResultState
import selection.DefaultSelectionDelegate
import selectionitems.SelectionItem
import selectionview.SelectionView
import sessions.SessionPaymentHandler
import statusevents.StatusEvent
import text.TextValue
import textinput.EditTracker
import textinput.KeyInputHandler

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    /**
     * Only variant and receiver change between cases; the other five constructor arguments are the
     * same for every call.
     */
    private fun ca(variant: Int, receiver: Any?) = CallbackAdapter(1, receiver, Any::class.java, "f", "f(Ljava/lang/Object;)Ljava/lang/Object;", 0, variant)

    @Test
    fun d7_checkoutKindsCallTheirHandlers() {
        val data = ActionComponentData("pd", null)
        val state = PaymentState()
        val request = ServiceRequest()
        val session = object : SessionPaymentHandler {
            override fun onAdditionalDetails(data: ActionComponentData) = listOf("details", data)
            override fun onSubmit(state: PaymentState) = listOf("submit", state)
        }
        // Variants 4 and 5 reach the session handler's onAdditionalDetails and onSubmit, and
        // invoke returns whatever the handler returned.
        assertEquals(listOf("details", data), ca(4, session).invoke(data))
        assertEquals(listOf("submit", state), ca(5, session).invoke(state))
        val service = object : DropInServiceHandler {
            override fun onSubmit(state: PaymentState) = listOf("submit", state)
            override fun onAdditionalDetails(data: ActionComponentData) = listOf("details", data)
            override fun onRequest(request: ServiceRequest) = listOf("request", request)
        }
        // Variants 6 to 8 map to the drop-in service's onSubmit, onAdditionalDetails and
        // onRequest, in that order.
        assertEquals(listOf("submit", state), ca(6, service).invoke(state))
        assertEquals(listOf("details", data), ca(7, service).invoke(data))
        assertEquals(listOf("request", request), ca(8, service).invoke(request))
        // A plain SessionDropInService answers false for both variant 11 and variant 12.
        assertEquals(false, ca(11, SessionDropInService()).invoke(state))
        assertEquals(false, ca(12, SessionDropInService()).invoke(data))
        val seen = ArrayList<Any?>()
        val event = ComponentEvent()
        ca(9, object : TwintActionFragment() {
            override fun t(event: ComponentEvent) { seen.add(event) }
        }).invoke(event)
        val activity = Robolectric.buildActivity(DropInActivity::class.java).get()
        // Before b is set, variant 14 must return without throwing, and the final check shows this
        // text never reached seen.
        ca(14, activity).invoke("ignored without a controller")
        activity.b = object : DropInControllerImpl() {
            override fun submitText(text: String) { seen.add(text) }
            override fun submitList(list: List<*>) { seen.add(list) }
        }
        ca(14, activity).invoke("text")
        ca(15, activity).invoke(listOf(1, 2))
        val action = object : Action() { override val type: String? = "redirect" }
        // Variant 99 calls handleAction on an ActionHandler with the action unchanged.
        ca(99, ActionHandler { seen.add(it) }).invoke(action)
        assertEquals(listOf(event, "text", listOf(1, 2), action), seen)
    }

    @Test
    fun itemClicksSelectTheItemAndSubmitTheState() {
        val item = SelectableItem("1", "Bank one")
        val list = DefaultListDelegate()
        // The logger is raised to DEBUG only for this call, so the click's log line is written.
        // The finally block sets it back to NONE even if the call throws.
        Logger.logger.minLevel = LogLevel.DEBUG
        try {
            ca(10, ItemClickReceiver(list)).invoke(item)
        } finally {
            Logger.logger.minLevel = LogLevel.NONE
        }
        // Variant 10 selects the item in the list delegate's state and submits that same state,
        // which submitted replays once.
        assertSame(item, list.stateFlow.value.selected)
        assertEquals(listOf(list.stateFlow.value), list.submitHandler.submitted.replayCache)
        assertEquals("onItemClicked - Bank one", ShadowLog.getLogsForTag("CO.ItemClickReceiver").single().msg)

        val issuers = DefaultIssuerListDelegate()
        // Variant 17 goes through the IssuerListView to its issuerListDelegate, whose submitted
        // state has the item selected.
        ca(17, IssuerListView(RuntimeEnvironment.getApplication()).apply { issuerListDelegate = issuers }).invoke(item)
        assertSame(item, issuers.submitHandler.submitted.replayCache.single().selected)

        val selection = DefaultSelectionDelegate()
        val choice = SelectionItem("x")
        ca(18, SelectionView(selection)).invoke(choice)
        assertSame(choice, selection.selected)
    }

    @Test
    fun d8_viewGlueKindsRelayToTheirReceivers() {
        val host = FocusAwareView(RuntimeEnvironment.getApplication())
        val listener = {}
        // Adding the same listener twice with variant 0 leaves one pending listener, so a
        // duplicate is not queued again.
        ca(0, host).invoke(listener)
        ca(0, host).invoke(listener)
        assertEquals(1, host.pendingListeners.count)
        val seen = ArrayList<Any?>()
        val error = IllegalStateException("boom")
        ca(2, ErrorHandler { seen.add(it) }).invoke(error)
        val relay = object : EventRelay() {
            override fun handleMessage(message: String) { seen.add(message) }
        }
        // Variants 20 and 24 both pass the StatusEvent's text to handleMessage, and variant 21
        // passes a raw string straight through.
        ca(20, relay).invoke(StatusEvent("connected"))
        ca(24, relay).invoke(StatusEvent("closed"))
        ca(21, relay).invoke("raw")
        ca(25, ResultForwarder { seen.add(it) }).invoke(ResultState("done"))
        assertEquals(listOf(error, "connected", "closed", "raw", "done"), seen)
        try {
            // With a null receiver, variant 16 must throw NullPointerException; reaching fail
            // means nothing was thrown.
            ca(16, null).invoke("anything")
            fail()
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun focusSearchMovesIntoTheNextChildView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FocusAwareView(activity)
        val left = View(activity).apply { isFocusable = true }
        val right = View(activity).apply { isFocusable = true }
        host.addView(left)
        host.addView(right)
        activity.setContentView(host)
        // The explicit layout puts left at x 0 to 20 and right at x 50 to 70, so a search from
        // left has a target beside it.
        host.layout(0, 0, 100, 20)
        left.layout(0, 0, 20, 20)
        right.layout(50, 0, 70, 20)
        assertTrue(left.requestFocus())
        // Through variant 1, FocusDirection(7) finds no target and returns false, while
        // FocusDirection(4) moves focus to right and returns true.
        assertEquals(false, ca(1, host).invoke(FocusDirection(7)))
        assertEquals(true, ca(1, host).invoke(FocusDirection(4)))
        assertTrue(right.isFocused)
    }

    @Test
    fun hardwareKeysTypeTextOrRunCommands() {
        val values = ArrayList<TextValue>()
        val tracker = EditTracker()
        val field = KeyInputHandler(TextValue("bc", 0L), true, { values.add(it) }, tracker)
        assertEquals(true, ca(3, field).invoke(KeyEventWrapper(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))))
        // Typing A with the caret at 0 in bc gives abc, and the expected selection holds 1 in both
        // 32-bit halves.
        assertEquals("abc" to (1L shl 32 or 1L), values.last().let { it.text to it.selection })
        // Inserting text leaves the tracker unchanged, while the caret move below marks it
        // changed.
        assertFalse(tracker.changed)
        assertEquals(true, ca(3, field).invoke(KeyEventWrapper(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))))
        assertEquals("bc" to (1L shl 32 or 1L), values.last().let { it.text to it.selection })
        assertTrue(tracker.changed)
        assertEquals(false, ca(3, field).invoke(KeyEventWrapper(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))))
        val readOnly = KeyInputHandler(TextValue("bc", 1L shl 32 or 1L), false, { values.add(it) }, null)
        // With editing off, neither delete nor a letter is consumed, and no value is added, so the
        // two from before remain.
        assertEquals(false, ca(3, readOnly).invoke(KeyEventWrapper(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))))
        assertEquals(false, ca(3, readOnly).invoke(KeyEventWrapper(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))))
        assertEquals(2, values.size)
    }

    @Test
    fun losingFocusCancelsPendingPressesOnlyWithAnInteractionSource() {
        val dialog = AsyncDialog()
        val node = PressableNode(dialog, CoroutineScope(Dispatchers.Unconfined))
        val presses = (1..9).map { PressRecord(it.toFloat(), 0f) }
        presses.forEachIndexed { i, press -> node.pending[i.toLong()] = press }
        // Gaining focus through variant 19 only sets focused. Losing it sends every pending press
        // to the dialog's interactions and sets each slot to null.
        ca(19, node).invoke(true)
        assertTrue(node.focused)
        ca(19, node).invoke(false)
        assertFalse(node.focused)
        assertEquals(presses.toSet(), dialog.interactions.replayCache.toSet())
        assertTrue(node.pending.values.all { it == null })
        // Without an interaction source, losing focus still clears the pending presses, though
        // there is nowhere to send them.
        val silent = PressableNode(null, CoroutineScope(Dispatchers.Unconfined))
        silent.pending[1L] = presses[0]
        ca(19, silent).invoke(false)
        assertTrue(silent.pending.values.all { it == null })
    }
}
