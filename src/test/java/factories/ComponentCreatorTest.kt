/*
 * Covers ComponentCreator, whose last constructor argument picks what invoke builds: payment
 * components for most kinds, a cursor drawing for 2, handle parameters for 5, a pager scroll for 6
 * and an attached popup for 26. For each payment family the tests check that the delegate, action
 * handler, action delegate, analytics manager and event handler point at one another and at the
 * given method, order or session. They also fix the order in which submit-button visibility and
 * instant handling preference are looked up, falling from the more specific setting to the more
 * general.
 */
package factories

import analytics.AnalyticsManager
import android.view.WindowManager
import androidx.lifecycle.SavedStateHandle
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import common.ButtonConfig
import common.EventHandler
import common.PaymentComponent
import config.HandlingPreference
import cursor.CursorAnimation
import cursor.FieldModifier
import cursor.FieldNode
import cursor.HandleParams
import genericprovider.GenericComponentProvider
import genericprovider.IssuerListComponent
import handlers.SessionEventHandler
import input.InputTransform
import instant.InstantConfiguration
import instantparams.InstantParams
import instantprovider.InstantProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import layout.Direction
import lookup.BasicConfiguration
import nodes.DrawCanvas
import nodes.NodeDrawScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import paint.PaintBrush
import params.ButtonParams
import params.ParamsOverride
import platform.Disposer
import platform.InputController
import platform.Locals
import popup.PopupOptions
import popup.PopupView
import providers.DefaultProvider
import scroll.ScrollTarget
import sepa.SepaDebitConfiguration
import sessioncheckout.CheckoutSessionData
import sessioncheckout.SessionSetupResponse
import state.MutableState
import text.OffsetMapping
import text.TextStyleSpec
import text.TextValue
import textfield.FieldState
import textfield.LayoutResultProxy
import textfield.TextFieldStateHolder
import textfield.TextLayoutResult
import units.DensityScale

@RunWith(RobolectricTestRunner::class)
class ComponentCreatorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test, so addConfiguration calls on settings do not
     * carry into other tests.
     */
    private val settings = CheckoutConfiguration(environment = "http://127.0.0.1/", clientKey = "test_KEY")
    private val order = OrderRequest("psp", "data")
    private val session = CheckoutSessionData(SessionSetupResponse("S-1", "blob"), OrderRequest("psp-s", "data-s"))

    private fun method(type: String) = PaymentMethod(type, null, null, null, null, null, null, null, null)

    // Session kinds go through the secondary constructor, which swaps the session and method slots.
    private fun build(kind: Int, provider: Any?, method: Any?, fifth: Any?, handle: SavedStateHandle = SavedStateHandle(), cfg: CheckoutConfiguration? = settings) =
        (if (fifth is CheckoutSessionData) ComponentCreator(cfg, provider, app, fifth, method as PaymentMethod, kind)
        else ComponentCreator(cfg, provider, app, method, fifth, kind)).invoke(handle) as PaymentComponent

    @Test
    fun d1_buildsEveryFamilyWithItsPipeline() {
        // Kinds built from session data rather than a plain order.
        val sessionKinds = setOf(1, 4, 8, 10, 13, 15, 17, 19, 22, 24, 28)
        // Kinds built with a StoredPaymentMethod.
        val storedKinds = setOf(12, 20, 25)
        // Expected delegate prefix per kind; kinds 3 and 4 are tested in
        // issuerKindsBuildOnlineBanking, and 2, 5, 6 and 26 build the non-payment objects of d2.
        val families = mapOf(
            0 to "SepaDebit", 1 to "SepaDebit", 7 to "UkDebit", 8 to "UkDebit",
            9 to "Card", 10 to "Card", 11 to "Form", 12 to "StoredForm", 13 to "Form", 14 to "Flow", 15 to "Flow",
            16 to "Wallet", 17 to "Wallet", 18 to "Basic", 19 to "Basic", 20 to "StoredBasic", 21 to "Simple", 22 to "Simple",
            23 to "Plain", 24 to "Plain", 25 to "StoredPlain", 27 to "AddressForm", 28 to "AddressForm", 29 to "Instant",
        )
        for ((kind, family) in families) {
            val provider = when (kind) {
                // Kind 29 needs the instant provider.
                29 -> InstantProvider(null, null)
                else -> DefaultProvider(null, null)
            }
            val paymentMethod: Any = if (kind in storedKinds) StoredPaymentMethod("stored-$kind") else method("type-$kind")
            // The flag is read back from the session interactor below.
            val handle = SavedStateHandle(mapOf("IS_SESSIONS_FLOW_TAKEN_OVER" to true))
            val component = build(kind, provider, paymentMethod, if (kind in sessionKinds) session else order, handle)
            val delegate = component.delegate
            // For example kind 12 must give StoredFormDelegate.
            assertEquals("kind $kind", family + "Delegate", delegate.javaClass.simpleName)
            // The component name drops "Stored", so kind 12's component must start with "Form".
            assertTrue(component.javaClass.simpleName.startsWith(family.removePrefix("Stored")))
            assertSame(delegate, component.actionHandler.delegate)
            assertSame(component.actionDelegate, component.actionHandler.actionDelegate)
            assertSame(handle, component.actionDelegate.savedStateHandle)
            assertSame(paymentMethod, delegate.paymentMethod)
            val analytics = delegate.analyticsManager
            assertSame(analytics, component.actionDelegate.provider.analyticsManager)
            // The analytics source takes the method's type, here "type-N" or "stored-N".
            assertEquals(if (kind in storedKinds) "stored-$kind" else "type-$kind", analytics.source.type)
            assertEquals("test_KEY", analytics.clientKey)
            // Session kinds take the session's order and id and get a SessionEventHandler; the
            // others keep the given order, have no session id and get an EventHandler with id 0.
            if (kind in sessionKinds) {
                assertSame(session.order, delegate.order)
                assertEquals("kind $kind", "S-1", analytics.sessionId)
                val interactor = (component.eventHandler as SessionEventHandler).interactor
                assertSame(analytics, interactor.analyticsManager)
                assertEquals("S-1", interactor.sessionModel.id)
                assertTrue(interactor.isFlowTakenOver)
                assertEquals("test_KEY", interactor.repository.clientKey)
            } else {
                assertSame(order, delegate.order)
                assertNull(analytics.sessionId)
                assertEquals(0, (component.eventHandler as EventHandler).id)
            }
        }
    }

    @Test
    fun submitButtonFollowsOverrideThenMethodConfigThenSettingsThenShows() {
        // Builds kind 0 for method type "sepadirectdebit" and reads the delegate's submit-button
        // flag.
        fun visible(overrideParams: ParamsOverride?, cfg: CheckoutConfiguration) =
            (build(0, DefaultProvider(null, overrideParams), method("sepadirectdebit"), null, cfg = cfg).delegate.params as ButtonParams).submitButtonVisible

        val hidden = CheckoutConfiguration(environment = "http://127.0.0.1/", clientKey = "k", submitButtonVisible = false)
        // With nothing set anywhere the button shows.
        assertTrue(visible(null, CheckoutConfiguration(environment = "http://127.0.0.1/", clientKey = "k")))
        // The global setting applies when nothing more specific exists.
        assertFalse(visible(null, hidden))
        // A configuration stored under the method's type outranks the global false.
        hidden.addConfiguration("sepadirectdebit", SepaDebitConfiguration(true))
        assertTrue(visible(null, hidden))
        // A provider override outranks both.
        assertFalse(visible(ParamsOverride(false), hidden))

        // basic and plain read their own lookups; the plain one counts only as a ButtonConfig
        settings.addConfiguration("basic", BasicConfiguration(false))
        settings.addConfiguration("plain", object : ButtonConfig { override fun isSubmitButtonVisible() = false })
        for (kind in listOf(18, 23)) {
            assertFalse((build(kind, DefaultProvider(null, null), method("x"), null).delegate.params as ButtonParams).submitButtonVisible)
        }
    }

    @Test
    fun providerAnalyticsAreReusedAndInstantPreferenceFallsBackToGlobalThenNative() {
        val manager = AnalyticsManager(tracking.AnalyticsSource("given"), "k", null)
        // A manager handed in by the provider is reused as-is instead of a new one being built.
        assertSame(manager, build(21, DefaultProvider(manager, null), null, null).delegate.analyticsManager)

        fun preference() = (build(29, InstantProvider(manager, null), method("paypal"), null).delegate.params as InstantParams).handlingPreference
        // With no instant configuration the default is PREFER_NATIVE.
        assertEquals(HandlingPreference.PREFER_NATIVE, preference())
        // A global entry applies when the method has none.
        settings.addConfiguration("GLOBAL_INSTANT_CONFIG_KEY", InstantConfiguration(HandlingPreference.PREFER_WEB))
        assertEquals(HandlingPreference.PREFER_WEB, preference())
        // A method entry with a null preference still takes precedence over the global one, so the
        // default PREFER_NATIVE returns.
        settings.addConfiguration("paypal", InstantConfiguration(null))
        assertEquals(HandlingPreference.PREFER_NATIVE, preference())
    }

    @Test
    fun issuerKindsBuildOnlineBanking() {
        val provider = GenericComponentProvider(null, null, "ideal") { EntercashPaymentMethod() }
        // Registered under the method type, this hides the submit button for both kinds.
        settings.addConfiguration("ideal", object : ButtonConfig { override fun isSubmitButtonVisible() = false })
        for (kind in 3..4) {
            // Kind 4 goes through the session constructor, kind 3 through the order one.
            val creator = if (kind == 4) ComponentCreator(settings, provider, app, session, method("ideal"), kind)
            else ComponentCreator(settings, provider, app, method("ideal"), order, kind)
            val component = creator.invoke(SavedStateHandle()) as IssuerListComponent
            assertFalse(component.delegate.componentConfiguration.submitButtonVisible)
            val state = component.delegate.paymentRequestState.value as PaymentComponentState
            assertEquals("ideal", state.data.paymentMethod?.type)
            assertSame(if (kind == 4) session.order else order, state.data.order)
            // With no issuer chosen yet the state is ready but not valid.
            assertTrue(!state.isInputValid && state.isReady)
            assertEquals(kind == 4, component.eventHandler is SessionEventHandler)
        }
    }

    /**
     * Records drawing calls as text; the canvas size packs the width's float bits into the high 32
     * bits and a height of 50 into the low 32.
     */
    private class RecordingScope(private val widthPx: Float) : NodeDrawScope {
        val calls = ArrayList<String>()
        override val canvas = DrawCanvas { (widthPx.toRawBits().toLong() shl 32) or 50f.toRawBits().toLong() }
        override val layoutDirection = null
        override fun drawContent() { calls.add("content") }
        /**
         * One dp is 2.75 px, so the cursor's 2 dp becomes 5.5 px before flooring.
         */
        override fun toPx(dp: Float) = dp * 2.75f
        override fun drawLine(brush: PaintBrush?, start: Long, end: Long, strokeWidth: Float, alpha: Float) {
            // Points are unpacked the same way: x from the high 32 bits, y from the low.
            fun point(p: Long) = "${Float.fromBits((p shr 32).toInt())},${Float.fromBits(p.toInt())}"
            calls.add("line ${point(start)} ${point(end)} w=$strokeWidth a=$alpha")
        }
    }

    private fun drawCursor(alpha: Float, canvasWidth: Float, cursor: Int): List<String> {
        val scope = RecordingScope(canvasWidth)
        // Start and end both hold the cursor, giving a collapsed selection.
        val selection = (cursor.toLong() shl 32) or cursor.toLong()
        val layout = TextFieldStateHolder(LayoutResultProxy(TextLayoutResult(10f, 20f)))
        // The mapping adds 1 to each offset, so cursor 2 is drawn at transformed offset 3.
        ComponentCreator(CursorAnimation(alpha), OffsetMapping { it + 1 }, TextValue("abcdef", selection), layout, PaintBrush(0), 2).invoke(scope)
        return scope.calls
    }

    @Test
    fun d2_drawsCursorCopiesInputsScrollsPagerAndShowsPopup() {
        // 2: the cursor at transformed offset 3 is 5 px wide (2 dp at 2.75, floored), centred on a half pixel
        assertEquals(listOf("content", "line 32.5,0.0 32.5,20.0 w=5.0 a=0.5"), drawCursor(0.5f, 100f, 2))

        // 5: inputs and the node's density, direction and input controller reach the handle params
        val controller = object : InputController {}
        val density = DensityScale(2f, 1f)
        val value = TextValue("x", 0)
        val params = HandleParams()
        // The node supplies density and direction, and its locals supply the input controller.
        val node = FieldNode(density, Direction.Rtl).also { it.locals[Locals.inputController] = controller }
        ComponentCreator(value, FieldModifier(node), InputTransform(), TextStyleSpec(), FieldState(), 5).invoke(params)
        assertSame(value, params.value)
        assertSame(density, params.density)
        assertEquals(Direction.Rtl, params.layoutDirection)
        assertSame(controller, params.inputController)
        // With null inputs every parameter is written back to null, wiping the values set above.
        ComponentCreator(null, FieldModifier(null), null, null, null, 5).invoke(params)
        assertNull(params.density ?: params.layoutDirection ?: params.inputController ?: params.value)

        // 6: the tapped page is scrolled to and the toggle flips
        val target = ScrollTarget()
        val toggle = MutableState(false)
        // 4.7 lands on page 4, so the fraction is dropped rather than rounded, and the toggle goes
        // from false to true.
        ComponentCreator(CoroutineScope(Dispatchers.Unconfined), toggle, target, null, null, 6).invoke(4.7)
        assertEquals(4, target.currentPage)
        assertEquals(true, toggle.value)

        // 26: the popup joins the window updated with its tag, and the disposer removes it
        val windowManager = app.getSystemService(WindowManager::class.java)!!
        val popup = PopupView(app, windowManager)
        // Kind 26 returns a Disposer that undoes the attachment.
        val disposer = ComponentCreator(popup, {}, PopupOptions(true), "menu", Direction.Rtl, 26).invoke(null) as Disposer
        // Running pending main-looper work first lets the popup finish attaching before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isAttachedToWindow)
        assertEquals("menu", popup.tag)
        disposer.dispose()
        assertFalse(popup.isAttachedToWindow)
    }

    @Test
    fun cursorIsClampedToTheCanvasAndHiddenWhenTransparent() {
        // At alpha 0 only the content is drawn and no cursor line follows.
        assertEquals(listOf("content"), drawCursor(0f, 100f, 2))
        // on a canvas narrower than the line the centre stays at half the width
        assertEquals("line 2.5,0.0 2.5,20.0 w=5.0 a=1.0", drawCursor(1f, 3f, 9)[1])
    }
}
