/*
 * Drives DispatchLambda, a callable whose integer kind decides what it does with two captured
 * values and the single argument it is invoked with. The dispatch helper builds one lambda per
 * call and applies it at once. Each test therefore pairs a kind with matching captured objects and
 * checks the side effect or the returned value. The kinds cover forwarding actions to component
 * delegates, popup positioning, login results, modifier chaining, item placement, shape drawing,
 * effect registration with disposal, and lazy lookup of enum entries.
 */
package ui.dispatch

import android.app.Activity
import actions.ActionDelegate
import analytics.AnalyticsManager
import android.view.WindowManager
import androidx.lifecycle.SavedStateHandle
import common.PaymentDelegate
import handling.ActionHandler
import java.util.Locale
import observers.ActionObservers
import params.CommonParams
import params.GenericParams
import providers.DefaultProvider
import tracking.AnalyticsSource
import android.content.Intent
import callbacks.ResultCallback
import caching.CacheSource
import com.adyen.checkout.components.core.action.Threeds2Action
import components.AnnotationLoader
import components.Components
import components.DeserializationContext
import descriptors.LazyDescriptor
import disposal.DisposeAction
import effects.EffectScope
import features.FeatureComponent
import flows.FlowComponent
import forms.FormComponent
import handlers.EventHandler
import hosts.HostScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import layers.FillStyle
import listeners.ActionListener
import layers.LayerModifier
import layers.LayerNode
import layers.ShapeHolder
import lookup.EntryIndex
import metadata.NameTable
import modules.ModuleComponent
import modifiers.DepthModifier
import modifiers.NodeModifier
import names.Identifier
import nodes.DrawCanvas
import nodes.LayoutElement
import nodes.NodeDrawScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import panels.PanelComponent
import placement.PlacedItem
import popup.PopupView
import placement.PlacementArea
import popups.PopupDisposal
import popups.PositionSource
import proto.ProtoType
import protos.EntryProto
import requests.RequestCode
import results.LaunchResult
import scopes.ClassScope
import screens.ScreenComponent
import sessions.SessionComponent
import stacking.StackedItem
import steps.StepComponent
import storage.Storage
import tracking.ItemTracker
import tracking.NoopDisposal
import tracking.TrackedItem
import tracking.TrackerEntry
import tracking.TrackerListener
import tracking.ViewTracker
import widgets.WidgetComponent

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A fresh delegate with empty observers and a new SavedStateHandle. Tests read its handled
     * list to see what was forwarded.
     */
    private fun actionDelegate() = ActionDelegate(ActionObservers(), SavedStateHandle(), null,
        GenericParams(CommonParams("test", "key", Locale.US)), DefaultProvider(null, null), app)

    /**
     * Wraps the given delegate in a FlowComponent whose ActionHandler is bound to the same
     * delegate, so forwarded actions land in that delegate's handled list.
     */
    private fun flowComponent(delegate: ActionDelegate) =
        FlowComponent(PaymentDelegate(Any(), null, null, AnalyticsManager(AnalyticsSource("flow"), "key", null)), delegate, ActionHandler(delegate, Any()), Any())

    private fun formComponent(delegate: ActionDelegate) =
        FormComponent(PaymentDelegate(Any(), null, null, AnalyticsManager(AnalyticsSource("form"), "key", null)), delegate, ActionHandler(delegate, Any()), Any())

    /**
     * Laid out to 30 by 20 so the popup has a known size.
     */
    private fun popupView() = PopupView(app, app.getSystemService(WindowManager::class.java)!!).apply { layout(0, 0, 30, 20) }

    /**
     * first and second are captured at construction; value is the argument of the single
     * invocation.
     */
    private fun dispatch(kind: Int, first: Any, second: Any, value: Any?) = DispatchLambda(kind, first, second)(value)

    @Test
    fun f6_forwardsTheActionWithTheCapturedCallback() {
        // Each kind is paired with a constructor taking the action delegate. Kinds that share a
        // component type differ in the type of callback they forward.
        val table = listOf(
            0 to ::SessionComponent, 1 to ::SessionComponent, 4 to ::PanelComponent, 7 to ::formComponent, 8 to ::formComponent,
            9 to ::ScreenComponent, 10 to ::ScreenComponent, 11 to ::WidgetComponent, 12 to ::WidgetComponent, 13 to ::ModuleComponent,
            16 to ::FeatureComponent, 17 to ::FeatureComponent, 18 to ::flowComponent, 19 to ::flowComponent,
            20 to ::StepComponent, 21 to ::StepComponent,
        )
        val eventHandler = object : EventHandler {}
        val resultCallback = object : ResultCallback { override fun complete(result: Any?) {} }
        val listener = object : ActionListener {}
        // These kinds forward an EventHandler or, for kind 21, an ActionListener; every other kind
        // gets the ResultCallback.
        val callbacks = mapOf(0 to eventHandler, 7 to eventHandler, 9 to eventHandler, 11 to eventHandler, 16 to eventHandler,
            18 to eventHandler, 21 to listener)
        for ((kind, component) in table) {
            // A new delegate per kind keeps handled limited to this one dispatch.
            val delegate = actionDelegate()
            val action = Threeds2Action("threeDS2", "data-$kind", null, null, null, null)
            val callback = callbacks[kind] ?: resultCallback
            // Each forwarding kind returns Unit and hands the action, together with the captured
            // callback, to the delegate.
            assertEquals(Unit, dispatch(kind, component(delegate), callback, action))
            assertEquals("kind $kind", listOf(action to callback), delegate.handled)
        }
    }

    @Test
    fun f6_popupEffectSetsThePositionBeforeRefreshing() {
        val popup = popupView()
        // Kind 6 asks the source for a position from the popup's size. This source packs the width
        // into the high 32 bits and the height into the low bits, so 30 by 20 gives (30 shl 32) or
        // 20.
        val disposal = dispatch(6, popup, PositionSource { w, h -> (w.toLong() shl 32) or h.toLong() }, EffectScope())
        // The returned value is the disposal for the effect.
        assertTrue(disposal is PopupDisposal)
        assertEquals(popup.width.toLong() shl 32 or popup.height.toLong(), popup.position)
    }

    @Test
    fun f6_loginResultGoesToTheHostOrFinishesTheActivity() {
        val received = ArrayList<List<Any?>>()
        // Records each forwarded result and reports it as handled.
        val host = HostScreen { code, result, data -> received.add(listOf(code, result, data)); true }
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val data = Intent("done")
        // RESULT_OK goes to the host tagged with the Login request code, and the activity keeps
        // running.
        assertEquals(Unit, dispatch(2, host, activity, LaunchResult(Activity.RESULT_OK, data)))
        assertEquals(listOf(listOf<Any?>(RequestCode.Login.code(), Activity.RESULT_OK, data)), received)
        assertFalse(activity.isFinishing)
        // A cancelled result never reaches the host and finishes the activity instead.
        dispatch(2, host, activity, LaunchResult(Activity.RESULT_CANCELED, null))
        assertEquals(1, received.size)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun f6_modifierPlacementAndDrawing() {
        val element = LayoutElement()
        // Kind 3 sets the element's modifier to the incoming elements followed by the captured
        // ones.
        dispatch(3, element, NodeModifier(listOf("captured")), NodeModifier(listOf("incoming")))
        assertEquals(listOf("incoming", "captured"), element.modifier!!.elements)

        val area = PlacementArea()
        // Each item starts at (5, 7) so that the move to the origin is visible.
        val items = List(4) { PlacedItem().apply { x = 5; y = 7 } }
        // Kinds 5, 22, 14 and 15 all place their item into the area at the origin. They differ
        // only in whether the captured value supplies a depth or a layer.
        dispatch(5, items[0], DepthModifier(2f), area)
        dispatch(22, items[1], StackedItem(3f), area)
        dispatch(14, items[2], LayerModifier("block"), area)
        dispatch(15, items[3], LayerNode("layer"), area)
        assertEquals(items, area.placed)
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 0, 0), items.flatMap { listOf(it.x, it.y) })
        // Depth comes from DepthModifier and StackedItem; the layer kinds leave depth at 0.
        assertEquals(listOf(2f, 3f, 0f, 0f), items.map { it.depth })
        // Only the layer kinds set a layer, taken from the captured string.
        assertEquals(listOf(null, null, "block", "layer"), items.map { it.layer })

        val drawn = ArrayList<String>()
        val scope = object : NodeDrawScope {
            override val canvas = DrawCanvas { 0L }
            override val layoutDirection: Any? = null
            override fun drawContent() { drawn.add("content") }
            override fun drawShape(shape: Any?, style: Any?, alpha: Float, colorFilter: Any?) {
                // Records the shape, whether the style is FillStyle, the alpha and the color
                // filter.
                drawn.add("$shape ${style === FillStyle} $alpha $colorFilter")
            }
        }
        // Kind 29 draws the node's content first, then the held shape with the captured style,
        // full alpha and no color filter.
        assertEquals(Unit, dispatch(29, ShapeHolder("circle"), FillStyle, scope))
        assertEquals(listOf("content", "circle true 1.0 null"), drawn)
    }

    @Test
    fun f6_effectsRegisterAndReturnTheirDisposal() {
        val effect = EffectScope()
        val items = ItemTracker()
        val item = TrackedItem()
        // Kind 24 adds the item, marks the tracker active and returns a disposal that undoes both.
        val added = dispatch(24, items, item, effect) as DisposeAction
        assertEquals(listOf(item), items.items)
        assertEquals(true, items.activeState.value)
        added.dispose()
        assertEquals(emptyList<TrackedItem>(), items.items)
        assertEquals(false, items.activeState.value)

        val job = Job()
        val observed = ViewTracker()
        // Kind 25 starts observing in the given scope and returns a no-op disposal. Cancelling the
        // scope's job is what stops the observation.
        assertTrue(dispatch(25, CoroutineScope(job + Dispatchers.Unconfined), observed, effect) is NoopDisposal)
        assertTrue(observed.observing)
        job.cancel()
        assertFalse(observed.observing)

        val parent = ViewTracker()
        val child = ViewTracker()
        // Kind 26 registers a child tracker, and its disposal unregisters it.
        val childDisposal = dispatch(26, parent, child, effect) as DisposeAction
        assertEquals(listOf(child), parent.childTrackers)
        childDisposal.dispose()
        assertTrue(parent.childTrackers.isEmpty())
        val entry = TrackerEntry()
        val entryDisposal = dispatch(27, parent, entry, effect) as DisposeAction
        // Kind 27 returns a disposal tagged 6 that keeps the parent and the entry as its two
        // values.
        assertEquals(listOf<Any>(6, parent, entry), listOf(entryDisposal.id, entryDisposal.first, entryDisposal.second))
        val listener = object : TrackerListener {}
        // Kind 28 adds the listener, and disposing removes it.
        val listenerDisposal = dispatch(28, parent, listener, effect) as DisposeAction
        assertEquals(listOf(listener), parent.listeners)
        listenerDisposal.dispose()
        assertTrue(parent.listeners.isEmpty())
    }

    @Test
    fun f6_enumEntryDescriptorByName() {
        val loaded = ArrayList<Pair<Any?, EntryProto>>()
        val loader = object : AnnotationLoader {
            // Returns nothing for types. Member loads are recorded so the test can see when they
            // happen.
            override fun loadForType(type: ProtoType, names: NameTable) = emptyList<Any?>()
            override fun loadForMember(owner: Any?, member: EntryProto): Iterable<Any?> {
                loaded.add(owner to member)
                return listOf("@Deprecated")
            }
        }
        // A class scope named Color; that name appears as the owner in the annotation load.
        val scope = ClassScope(DeserializationContext(Components(Storage(), loader), NameTable(emptyList())), "Color")
        val red = EntryProto(1)
        // Supplies the set of entry names the index knows.
        val names = CacheSource { setOf(Identifier.of("RED")) }
        val index = EntryIndex(linkedMapOf(Identifier.of("RED") to red), names)

        // Kind 23 looks the name up in the index, and a name with no entry yields null.
        assertNull(dispatch(23, index, scope, Identifier.of("BLUE")))
        // A known name yields a lazy descriptor owned by the captured scope.
        val descriptor = dispatch(23, index, scope, Identifier.of("RED")) as LazyDescriptor
        assertEquals(Identifier.of("RED"), descriptor.name)
        assertSame(scope, descriptor.owner)
        // Creating the descriptor does not load any annotations yet.
        assertTrue(loaded.isEmpty())
        // Reading the annotations triggers one load, with the scope's class name as owner and the
        // entry proto as member.
        assertEquals(listOf("@Deprecated"), descriptor.annotations.annotations)
        assertEquals(listOf<Pair<Any?, EntryProto>>("Color" to red), loaded)
    }
}
