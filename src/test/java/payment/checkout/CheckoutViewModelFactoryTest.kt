/*
 * Exercises CheckoutViewModelFactory in four roles chosen by its constructor arguments: a
 * SavedStateHandle factory that builds payment components, a change handler for a date text field,
 * a builder of bottom-sheet accessibility actions, and a box placement routine. Each test builds
 * the factory with fixed inputs, invokes it once or several times, and checks the objects it
 * returns or the holders it changes. The date and sheet checks depend on call order. Each typed
 * string or invoked action changes shared state that later assertions read: the error and field
 * holders, the dates list and the sheet's current value.
 */
package payment.checkout

import android.view.View
import androidx.lifecycle.SavedStateHandle
import callback.CheckoutCallback
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.EventHandler
import common.PaymentComponent
import componentparams.ComponentParams
import giftcard.GiftCardComponent
import giftcard.GiftCardConfig
import handlers.SessionEventHandler
import providers.DefaultProvider
import sessioncheckout.CheckoutSessionData
import sessioncheckout.SessionSetupResponse
import box.Alignment
import box.BoxPolicy
import dates.DateCalendar
import dates.InputDateFormat
import input.FieldValue
import input.StyledText
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import kotlin.jvm.internal.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import layout.MeasureScope
import layout.Measurable
import layout.Placeable
import layout.PlacementScope
import material.DateValidator
import material.SheetState
import material.SheetValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runtime.MutableValue
import semantics.Actions
import semantics.LabeledAction
import semantics.PropertyConfiguration

@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelFactoryTest {
    @Test
    fun d3_buildsGiftCardAndPaymentComponentsFromASavedStateHandle() {
        val app = RuntimeEnvironment.getApplication()
        val config = CheckoutConfiguration(environment = "test", clientKey = "key", submitButtonVisible = false)
        config.addConfiguration("giftcard", GiftCardConfig(pinRequired = false))
        val method = PaymentMethod("giftcard", null, null, null, null, null, null, null, null)
        val callback = object : CheckoutCallback {}
        val order = OrderRequest("psp", "order")
        val session = CheckoutSessionData(SessionSetupResponse("session-1", "data"), order)
        // Kinds 0 and 5 take the payment method followed by a null slot, while the other kinds
        // take the session data first. Each build applies the factory to a fresh SavedStateHandle.
        fun build(kind: Int, provider: Any?) = if (kind == 0 || kind == 5) {
            CheckoutViewModelFactory(config, provider, app, method, null, callback, kind)(SavedStateHandle()) as PaymentComponent
        } else {
            CheckoutViewModelFactory(config, provider, app, session, method, callback, kind)(SavedStateHandle()) as PaymentComponent
        }
        // Kind 0, without a session, yields a gift card component wired to the plain EventHandler.
        val gift = build(0, DefaultProvider(null, null))
        assertTrue(gift is GiftCardComponent && gift.eventHandler is EventHandler)
        val params = gift.delegate.params as ComponentParams
        // Both flags come out false: submit visibility from the global configuration, and the PIN
        // flag from the giftcard configuration added above.
        assertEquals(false to false, params.isSubmitButtonVisible to params.isPinRequired)
        // Without a session, the analytics manager has no session id and reports the payment
        // method type as its source.
        assertEquals("giftcard" to null, gift.delegate.analyticsManager.let { it.source.type to it.sessionId })
        val sessionGift = build(1, DefaultProvider(null, null))
        assertTrue(sessionGift is GiftCardComponent && sessionGift.eventHandler is SessionEventHandler)
        // With session data, the analytics manager carries the session id from the setup response,
        // and the delegate keeps the order passed in.
        assertEquals("session-1" to order, sessionGift.delegate.analyticsManager.sessionId to sessionGift.delegate.order)
        val manager = gift.delegate.analyticsManager
        // Kind 5 builds a component that is not a gift card. Its provider already holds an
        // analytics manager, and the assertSame below checks that this same instance is reused.
        val plain = build(5, DefaultProvider(manager, null))
        assertTrue(plain !is GiftCardComponent && plain.eventHandler is EventHandler)
        assertSame(manager, plain.delegate.analyticsManager)
        // Kind 7 is the session counterpart of kind 5 and is wired to SessionEventHandler.
        val sessionPlain = build(7, DefaultProvider(null, null))
        assertTrue(sessionPlain !is GiftCardComponent && sessionPlain.eventHandler is SessionEventHandler)
    }

    @Test
    fun d4_dateFieldSheetActionsAndBoxPlacement() {
        // The first pattern is the one quoted in the format error, as the assertion on "Expected
        // MM/DD/YYYY" shows.
        val format = InputDateFormat("MM/DD/YYYY", "MMddyyyy")
        val error = MutableValue<Any?>(null)
        val field = MutableValue<Any?>(null)
        val dates = ArrayList<Long?>()
        // The error templates are filled with the display pattern or with the two year bounds.
        // Only years inside 1900..2100 are accepted.
        val validator = DateValidator("Expected %s", "Years %s - %s", format, 1900..2100)
        val onChange = CheckoutViewModelFactory(format, error, { d: Long? -> dates.add(d) }, DateCalendar(), validator, Locale.US, field)
        // Each call hands the text to the change handler as a new field value.
        fun type(text: String) = onChange(FieldValue(StyledText(text)))
        // Neither this nine-digit string nor the following one with a letter reaches the date
        // callback or the field holder. The dates list below starts with the entry produced by
        // "0102".
        type("123456789")
        type("12a")
        assertNull(field.value)
        // An incomplete date reports null to the date callback.
        type("0102")
        // A complete valid date reports the epoch milliseconds of that day at UTC midnight.
        type("01022024")
        // Month 13 parses to no date, so the callback gets null and the format error is set.
        type("13452024")
        assertEquals("Expected MM/DD/YYYY", error.value)
        // A well-formed date in 1800 falls outside the year range. The error switches to the range
        // message, and the callback again gets null.
        type("01021800")
        assertEquals("Years 1900 - 2100", error.value)
        assertEquals(listOf(null, LocalDate.of(2024, 1, 2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), null, null), dates)

        // Unconfined runs launched work on the calling thread until it suspends. This lets the
        // sheet's value change before the next action set is built.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        var dismissed = 0
        val anchors = mapOf(SheetValue.PartiallyExpanded to 0f, SheetValue.Expanded to 1f)
        val sheet = SheetState(SheetValue.PartiallyExpanded, anchors)
        val actions = CheckoutViewModelFactory(sheet, "Dismiss", "Expand", "Collapse", { dismissed++ }, scope, 3)
        // Reads each action's label, giving null when that action is absent.
        fun labels(config: PropertyConfiguration) = listOf(Actions.DISMISS, Actions.EXPAND, Actions.COLLAPSE).map { (config[it] as LabeledAction?)?.label }
        val partial = PropertyConfiguration().also { actions(it) }
        // While the sheet is partially expanded, expand is offered and collapse is not.
        assertEquals(listOf("Dismiss", "Expand", null), labels(partial))
        (partial[Actions.EXPAND] as LabeledAction).action()
        (partial[Actions.DISMISS] as LabeledAction).action()
        // The expand action moved the sheet to Expanded, so collapse now takes the place of
        // expand.
        val expanded = PropertyConfiguration().also { actions(it) }
        assertEquals(listOf("Dismiss", null, "Collapse"), labels(expanded))
        (expanded[Actions.COLLAPSE] as LabeledAction).action()
        // Collapse returned the sheet to PartiallyExpanded, and dismiss ran its callback exactly
        // once.
        assertEquals(SheetValue.PartiallyExpanded to 1, sheet.dragState.currentValue.value to dismissed)
        // With Expanded as the only anchor, neither expand nor collapse is offered; only dismiss
        // remains.
        val full = PropertyConfiguration().also { CheckoutViewModelFactory(SheetState(SheetValue.Expanded, mapOf(SheetValue.Expanded to 1f)), "D", "E", "C", {}, scope, 3)(it) }
        assertEquals(listOf("D", null, null), labels(full))

        // The two children measure 10 by 10 and 20 by 20. The placement pass writes their x and y
        // back into these objects.
        val placeables = arrayOf<Placeable?>(Placeable(10, 10), Placeable(20, 20))
        // The B_2 holders set to 100 and 50 are passed in the box width and height positions, as
        // the expected offsets below bear out.
        val width = B_2().apply { a = 100 }
        val height = B_2().apply { a = 50 }
        // Only the second child carries its own alignment, top-start (-1, -1). The first child
        // falls back to the policy's bottom-end (1, 1).
        val measurables = listOf(Measurable(), Measurable(Alignment(-1f, -1f)))
        // The layout direction is RTL, which mirrors the horizontal axis.
        CheckoutViewModelFactory(placeables, measurables, MeasureScope(View.LAYOUT_DIRECTION_RTL), width, height, BoxPolicy(Alignment(1f, 1f)), 4)(PlacementScope())
        // The first child is bottom-end mirrored to the left: x 0, y 50 - 10 = 40. The second is
        // top-start mirrored to the right: x 100 - 20 = 80, y 0.
        assertEquals(listOf(0 to 40, 80 to 0), placeables.map { it!!.x to it.y })
    }
}
