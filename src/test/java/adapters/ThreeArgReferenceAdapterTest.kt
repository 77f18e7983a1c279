/*
 * Exercises ThreeArgReferenceAdapter, where the kind argument selects which three-argument action
 * runs against the bound receiver. Kind 0 starts a drag with a scaled shadow. Kinds 1, 2, 5, 6 and
 * 7 upward build payment component states through a provider, a handler or a factory. Kinds 3 and
 * 4 hand an element to a buffered queue. Every adapter is built through ref, so only receiver and
 * kind differ between cases. Robolectric supplies the application context and the view shadows
 * that capture the shadow builder passed to the drag call.
 */
package adapters

import android.content.ClipData
import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import drawing.ScaledDrawRequest
import factory.ComponentFactory
import genericprovider.GenericComponentProvider
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowView
import processing.PaymentHandler
import queue.BufferedQueue
import queue.QueueResult
import values.PackedLong

@RunWith(RobolectricTestRunner::class)
class ThreeArgReferenceAdapterTest {
    /**
     * Used both to build views and as the source of the display density that the drag shadow is
     * expected to carry.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Arity 3, owner class, name, signature and flags are identical for every case, so any
     * difference in outcome comes from receiver and kind alone.
     */
    private fun ref(receiver: Any?, kind: Int) =
        ThreeArgReferenceAdapter(3, receiver, Any::class.java, "f", "f()V", 0, kind)

    /** Records the drag a view starts; a detached view could start none. */
    @Implements(View::class)
    open class DragRecorder : ShadowView() {
        // Captures the builder instead of starting a real drag. The return value is true only when
        // no ClipData was passed, so the assertion on the adapter's result also shows that the
        // drag data was null.
        @Implementation
        protected fun startDragAndDrop(data: ClipData?, shadowBuilder: View.DragShadowBuilder, state: Any?, flags: Int): Boolean {
            // Kept in the companion so the test can read it after invoke without holding the
            // shadow instance. It keeps the last builder until another drag overwrites it.
            shadow = shadowBuilder
            return data == null
        }

        companion object {
            var shadow: View.DragShadowBuilder? = null
        }
    }

    /** The host view is a ViewGroup, whose shadow must be a recorder too. */
    @Implements(ViewGroup::class)
    class GroupDragRecorder : DragRecorder()

    /**
     * Both recorders are installed so the drag call is captured on whichever of the two shadowed
     * classes handles it for the host view.
     */
    @Test
    @Config(shadows = [DragRecorder::class, GroupDragRecorder::class])
    fun d9_referencesDragCreateStatesAndDeliverDroppedElements() {
        // 0: a drag whose shadow is 40 x 30, drawn by the callback, at the view's density
        val view = FocusAwareView(context)
        val drawn = ArrayList<Any?>()
        /**
         * Packs the shadow size into one Long: the raw bits of 40f in the upper 32 bits (width)
         * and those of 30f in the lower 32 (height). The adapter unpacks these into Point(40, 30),
         * which is checked below.
         */
        val size = (40f.toRawBits().toLong() shl 32) or 30f.toRawBits().toLong()
        /**
         * A null first argument is accepted here. The last test shows that a non-null first
         * argument fails with ClassCastException.
         */
        assertEquals(true, ref(view, 0).invoke(null, PackedLong(size), { c: Any? -> drawn.add(c) }))
        val request = DragRecorder.shadow as ScaledDrawRequest
        assertEquals(context.resources.displayMetrics.density, request.density.density)
        val shadowSize = Point()
        /**
         * Only the size point is checked; the touch point argument is ignored by this test.
         */
        request.onProvideShadowMetrics(shadowSize, Point())
        assertEquals(Point(40, 30), shadowSize)
        val canvas = Canvas()
        request.onDrawShadow(canvas)
        /**
         * single() also proves the draw callback ran exactly once, with the canvas handed to
         * onDrawShadow.
         */
        assertSame(canvas, drawn.single())

        // 1, 2 through the provider, 5, 6 through a payment handler
        val data = PaymentComponentData<PaymentMethodDetails>(null, null, null)
        /**
         * Kinds 1 and 2 both produce a state that carries the given data and the two flags in
         * argument order.
         */
        val provider = GenericComponentProvider(null, null, "ideal") { EntercashPaymentMethod() }
        for (kind in listOf(1, 2)) {
            val state = ref(provider, kind).invoke(data, true, false) as PaymentComponentState
            assertSame(data, state.data)
            assertEquals(listOf(true, false), listOf(state.isInputValid, state.isReady))
        }
        /**
         * Inverting both flags makes the handler's own result recognisable. Passing false, false
         * below must therefore give isReady true.
         */
        val handler = object : PaymentHandler {
            override fun createState(data: PaymentComponentData<*>, isInputValid: Boolean, isReady: Boolean) =
                PaymentComponentState(data, !isInputValid, !isReady)
        }
        for (kind in listOf(5, 6)) {
            assertEquals(true, (ref(handler, kind).invoke(data, false, false) as PaymentComponentState).isReady)
        }

        // 7 and up: the factory type picks the issuer-list state
        val models = listOf(molpay.ComponentModel::class, onlinebankingpl.ComponentModel::class, openbanking.ComponentModel::class,
            dotpay.ComponentModel::class, entercash.ComponentModel::class, eps.ComponentModel::class, eps.ComponentModel::class)
        models.forEachIndexed { type, model ->
            val state = ref(ComponentFactory(type), 7 + type).invoke(data, true, true) as PaymentComponentState
            // Compares exact classes, so a subclass or sibling state type would fail.
            assertEquals(model, state::class)
            assertSame(data, state.data)
        }

        // 3 hands the element on, 4 unwraps it from the channel result first
        val dropped = ArrayList<Any?>()
        /**
         * Each element the queue delivers is appended to dropped, which makes the delivery order
         * visible.
         */
        val queue = BufferedQueue { dropped.add(it) }
        ref(queue, 3).invoke(IllegalStateException(), "a", EmptyCoroutineContext)
        /**
         * Kind 4 unwraps the QueueResult before delivery, so "b" arrives bare, after "a" from kind
         * 3.
         */
        ref(queue, 4).invoke(IllegalStateException(), QueueResult("b"), EmptyCoroutineContext)
        assertEquals(listOf("a", "b"), dropped)
    }

    @Test
    fun deliveryNeedsAHandlerAValueAndANullFirstDragArgument() {
        // A result wrapping Failed holds no value to unwrap.
        val failed = QueueResult(QueueResult.Failed())
        // The handler throws AssertionError so that running it would surface as the wrong
        // exception type and fail assertThrows.
        val queue = BufferedQueue { throw AssertionError("must not run") }
        assertThrows(NullPointerException::class.java) { ref(queue, 4).invoke(RuntimeException(), failed, EmptyCoroutineContext) }
        // A queue with a null handler cannot deliver even a plain element.
        assertThrows(NullPointerException::class.java) { ref(BufferedQueue(null), 3).invoke(RuntimeException(), "a", EmptyCoroutineContext) }
        // A non-null first argument to the drag kind is cast and rejected before any drag starts.
        assertThrows(ClassCastException::class.java) { ref(FocusAwareView(context), 0).invoke("x", PackedLong(0), { _: Any? -> }) }
    }
}
