/*
 * These Robolectric tests check RefCallback, DelegatingInvoker, PropertyAdapter and
 * ComposeOutlineProvider, each case chosen by variant number. walk feeds a node list to one
 * RefCallback and returns what its Ref ended up holding along with each answer. That lets every
 * case assert both the node kept and the per-node traversal answers.
 */
package adapters

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import candidates.CandidateNode
import focus.FocusDirection
import focus.FocusNode
import focus.FocusTarget
import kotlin.jvm.internal.Ref
import layout.PlacedNode
import modifiers.ModifierHolder
import nodes.Traversable
import nodes.TraversalAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefetch.PrefetchNode
import prefetch.PrefetchState
import state.MutableState
import views.OutlinedView

@RunWith(RobolectricTestRunner::class)
class F10AdaptersTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private class Held(active: Boolean) : Traversable, ModifierHolder {
        override val node = ModifierHolder.Node(active)
    }

    private fun walk(variant: Int, nodes: List<Any?>): Pair<Any?, List<Any?>> {
        val ref = Ref.ObjectRef<Any?>()
        val callback = RefCallback(ref, variant)
        val answers = nodes.map { callback(it) }
        return ref.element to answers
    }

    @Test
    fun f10_refCallbackVariantsKeepTheNodeTheyLookFor() {
        val t1 = FocusTarget(); val t2 = FocusTarget()
        // Variant 0 keeps the last FocusTarget seen and answers true for each.
        assertEquals(t2 to listOf(true, true), walk(0, listOf(t1, t2)))

        val idle = Held(false); val active = Held(true)
        // Variant 1 answers true at the idle holder and false at the active one, which it keeps.
        assertEquals(active to listOf(true, false), walk(1, listOf(idle, active)))

        val placed = object : PlacedNode {}
        assertEquals(placed to listOf(Unit), walk(2, listOf(placed)))
        assertEquals(placed to listOf(Unit), walk(3, listOf(placed)))

        val plain = CandidateNode(eligible = true, preferred = false)
        val preferred = CandidateNode(eligible = true, preferred = true)
        val ineligible = CandidateNode(eligible = false, preferred = true)
        // Variant 4 passes over the ineligible node even though it is preferred. Between eligible
        // nodes, it keeps the preferred one over the plain one.
        assertSame(plain, walk(4, listOf(ineligible, plain)).first)
        assertSame(preferred, walk(4, listOf(plain, preferred, ineligible)).first)
        // Variant 5 keeps the same node but answers SkipSubtreeAndContinueTraversal at the
        // preferred one and ContinueTraversal at the others.
        assertEquals(
            preferred to listOf(TraversalAction.ContinueTraversal, TraversalAction.SkipSubtreeAndContinueTraversal,
                TraversalAction.ContinueTraversal),
            walk(5, listOf(plain, preferred, ineligible)),
        )
        // Variant 6 keeps only a preferred, eligible node, so with none in the list the Ref stays
        // null.
        assertNull(walk(6, listOf(plain, ineligible)).first)
        assertSame(preferred, walk(6, listOf(preferred, plain)).first)

        val s1 = PrefetchState(); val s2 = PrefetchState()
        val (list, answers) = walk(7, listOf(PrefetchNode(s1), PrefetchNode(s2)))
        // Variant 7 collects each PrefetchState into a list in visit order and skips each node's
        // subtree.
        assertEquals(listOf(s1, s2), list)
        assertEquals(List(2) { TraversalAction.SkipSubtreeAndContinueTraversal }, answers)
    }

    @Test
    fun f10_delegatingInvokerMovesFocusInTheCapturedDirection() {
        val from = FocusTarget().apply { focused = true }
        val below = FocusTarget()
        from.neighbours[6] = below
        // Direction 6 moves focus to the neighbour stored under 6 and returns true. below has no
        // neighbour under 5, so that call returns false.
        assertEquals(true, DelegatingInvoker(FocusDirection(6), 0)(from))
        assertEquals(true, below.focused)
        assertEquals(false, from.focused)
        assertEquals(false, DelegatingInvoker(FocusDirection(5), 1)(below))
    }

    @Test
    fun f10_propertyAdapterReadsThePropertyOfItsReceiver() {
        val view = FocusAwareView(context)
        assertEquals(View.LAYOUT_DIRECTION_LTR,
            PropertyAdapter(0, 0, FocusAwareView::class.java, view, "layoutDirection", "getLayoutDirection()").get())
        val state = MutableState("on")
        val reference = PropertyAdapter(0, 1, MutableState::class.java, state, "value", "getValue()")
        // The value changes after the adapter is built and get still returns off, so the property
        // is read on each call.
        state.value = "off"
        assertEquals("off", reference.get())
        assertEquals("Active", PropertyAdapter(0, 2, FocusNode::class.java, FocusNode("Active"), "state", "getState()").get())
    }

    private fun outline(variant: Int, view: View): Outline =
        Outline().also { ComposeOutlineProvider(variant).getOutline(view, it) }

    @Test
    fun f10_outlineProviderShapesTheViewOutline() {
        val layer = ViewLayer(context)
        // Variant 0 takes its shape from the layer's outline resolver, here 40 by 30 with radius
        // 5.
        layer.outlineResolver.update(40, 30, 5f)
        val rounded = outline(0, layer)
        val bounds = Rect(); rounded.getRect(bounds)
        assertEquals(Rect(0, 0, 40, 30), bounds)
        assertEquals(5f, rounded.radius, 0f)

        val view = View(context).apply { layout(0, 0, 20, 10) }
        // Variants 1 to 3 each give the view's full bounds with alpha 0.
        for (variant in 1..3) {
            val full = outline(variant, view)
            full.getRect(bounds)
            assertEquals(Rect(0, 0, 20, 10), bounds)
            assertEquals(0f, full.alpha, 0f)
        }

        val clipped = OutlinedView(context).apply { clipOutline = Outline().apply { setRect(1, 2, 3, 4) } }
        outline(4, clipped).getRect(bounds)
        assertEquals(Rect(1, 2, 3, 4), bounds)
        // Variant 4 copies the view's clipOutline, and with none set the outline stays empty.
        assertEquals(true, outline(4, OutlinedView(context)).isEmpty)
    }
}
