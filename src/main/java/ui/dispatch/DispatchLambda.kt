/*
 * Packs many small callbacks into one function class. The constructor's kind picks a branch, and
 * that branch casts the two captured values and the call argument to the types it needs. Most
 * branches either pass an ActionRequest to a component's actionDelegate together with a captured
 * handler, or place a captured item in a PlacementArea, and then return Unit. Branches that take
 * an EffectScope build and return an object from the captured values. Kind 23 returns a descriptor
 * or null, and any kind not listed, including negative ones, falls through to the drawing branch.
 */
package ui.dispatch

import actions.ActionRequest

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import callbacks.ResultCallback

import descriptors.LazyDescriptor

import disposal.DisposeAction

import drawing.Drawing

import effects.EffectScope

import features.FeatureComponent

import flows.FlowComponent

import forms.FormComponent

import handlers.EventHandler

import hosts.HostScreen

import layers.FillStyle
import layers.LayerModifier
import layers.LayerNode
import layers.ShapeHolder

import listeners.ActionListener

import lookup.EntryIndex

import modifiers.DepthModifier
import modifiers.NodeModifier

import modules.ModuleComponent

import names.Identifier

import nodes.LayoutElement
import nodes.NodeDrawScope

import panels.PanelComponent

import placement.PlacedItem
import placement.PlacementArea

import popups.PopupDisposal
import popup.PopupView
import popups.PositionSource

import requests.RequestCode

import results.LaunchResult

import scopes.ClassScope
import scopes.LazyAnnotations

import screens.ScreenComponent

import sessions.SessionComponent

import sources.SourceElements

import stacking.StackedItem

import steps.StepComponent

import coroutines.CoroutineBuilders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

import app.lambdas.BranchingLambda

import tracking.ItemTracker
import tracking.NoopDisposal
import tracking.ObserveTask
import tracking.TrackedItem
import tracking.TrackerEntry
import tracking.TrackerListener
import tracking.ViewTracker

import widgets.WidgetComponent

/**
 * Single-argument callback whose body is selected by [kind] and runs against the two
 * captured values [first] and [second].
 */
internal class DispatchLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Any? {

    /**
     * The casts are only checked when they run. A kind paired with values of the wrong types fails
     * with ClassCastException at call time, not at construction. For example, kind 0 needs first
     * to be a SessionComponent, second an EventHandler and value an ActionRequest.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0 and 1 share one pattern that repeats for the later component kinds: the call
        // goes to the component's actionDelegate, and the handler type is fixed by the cast of
        // second.
        0 -> {
            val handling = first as SessionComponent
            val action = value as ActionRequest
            val eventHandler = second as EventHandler
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        1 -> {
            val handling = first as SessionComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        2 -> {
            val result = value as LaunchResult
            // Only a successful result is forwarded to the result
            // handler, under the login request code. Any other result finishes the captured
            // activity.
            if (result.resultCode == Activity.RESULT_OK) {
                val host = first as HostScreen
                // Only RESULT_OK reaches here, so that is the code passed on, and the result's
                // data is forwarded unchanged.
                host.resultHandler().onActivityResult(RequestCode.Login.code(), result.resultCode, result.data)
            } else {
                (second as FragmentActivity).finish()
            }
            Unit
        }
        3 -> {
            val element = first as LayoutElement
            // The argument's modifier is the receiver of combine and the captured modifier is its
            // argument. The combined result is applied to the element in one call.
            val modifier = (value as NodeModifier).combine(second as NodeModifier)
            element.applyModifier(modifier)
            Unit
        }
        4 -> {
            val handling = first as PanelComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        5 -> {
            val scope = value as PlacementArea
            val depth = (second as DepthModifier).depth
            // The item is placed at offset 0,0. The depth is read from the captured modifier on
            // each invocation, not at construction.
            scope.placeAt(first as PlacedItem, 0, 0, depth)
            Unit
        }
        6 -> {
            val scope = value as EffectScope
            // The position source is set before refresh, so the refresh already uses it. The
            // EffectScope argument is not read, and the new PopupDisposal is the return value.
            val popup = first as PopupView
            popup.setPositionProvider(second as PositionSource)
            popup.refresh()
            PopupDisposal()
        }
        7 -> {
            val handling = first as FormComponent
            val action = value as ActionRequest
            val eventHandler = second as EventHandler
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        8 -> {
            val handling = first as FormComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        9 -> {
            val handling = first as ScreenComponent
            val action = value as ActionRequest
            val eventHandler = second as EventHandler
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        10 -> {
            val handling = first as ScreenComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        11 -> {
            val handling = first as WidgetComponent
            val action = value as ActionRequest
            val eventHandler = second as EventHandler
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        12 -> {
            val handling = first as WidgetComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        13 -> {
            val handling = first as ModuleComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        14 -> {
            val scope = value as PlacementArea
            val layerBlock = (second as LayerModifier).layerBlock
            // The placement goes through the PlacementArea helper with the captured modifier's
            // layerBlock, read at call time.
            PlacementArea.placeWithBlock(scope, first as PlacedItem, layerBlock)
            Unit
        }
        15 -> {
            val scope = value as PlacementArea
            val drawLayer = (second as LayerNode).drawLayer
            // This is like kind 14, but it uses the drawLayer of a captured LayerNode.
            PlacementArea.placeWithLayer(scope, first as PlacedItem, drawLayer)
            Unit
        }
        16 -> {
            val handling = first as FeatureComponent
            val action = value as ActionRequest
            val eventHandler = second as EventHandler
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        17 -> {
            val handling = first as FeatureComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        18 -> {
            val handling = first as FlowComponent
            val action = value as ActionRequest
            val eventHandler = second as EventHandler
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        19 -> {
            val handling = first as FlowComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        20 -> {
            val handling = first as StepComponent
            val action = value as ActionRequest
            val eventHandler = second as ResultCallback
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        21 -> {
            val handling = first as StepComponent
            val action = value as ActionRequest
            val eventHandler = second as ActionListener
            handling.actionDelegate.handleAction(action, eventHandler)
            Unit
        }
        22 -> {
            val scope = value as PlacementArea
            // Unlike kind 5, the depth comes from a state object, read through floatValue each
            // time the block runs.
            val depth = (second as StackedItem).depthState.floatValue()
            scope.placeAt(first as PlacedItem, 0, 0, depth)
            Unit
        }
        23 -> {
            val name = value as Identifier
            val index = first as EntryIndex
            // The lookup is by name. A name with no entry yields null instead of a descriptor, so
            // callers get null for unknown names.
            val entry = index.byName[name]
            if (entry == null) {
                null
            } else {
                val scope = second as ClassScope
                // The scope's storage is used twice: once directly, and once for the
                // LazyAnnotations built with BranchingLambda(13, scope, entry). The entry found
                // above is captured there, and the source elements are left empty.
                LazyDescriptor.create(
                    scope.context.components.storage,
                    scope,
                    name,
                    index.cache,
                    LazyAnnotations(scope.context.components.storage, BranchingLambda(13, scope, entry)),
                    SourceElements.EMPTY,
                )
            }
        }
        24 -> {
            val holder = value as EffectScope
            val tracker = first as ItemTracker
            val item = second as TrackedItem
            // The item is appended and the tracker is marked active before DisposeAction(4) is
            // returned. That action carries the same tracker and item.
            tracker.items.append(item)
            tracker.activeState.value = true
            DisposeAction(4, tracker, item)
        }
        25 -> {
            val scope = value as EffectScope
            // CoroutineStart.UNDISPATCHED in kotlinx.coroutines runs the coroutine at once, up to
            // its first suspension, before launch returns. The ObserveTask therefore begins work
            // within this call, and the result is a NoopDisposal.
            CoroutineBuilders.launch(first as CoroutineScope, null, CoroutineStart.UNDISPATCHED, ObserveTask(second as ViewTracker, null), 1)
            NoopDisposal()
        }
        26 -> {
            val holder = value as EffectScope
            val tracker = first as ViewTracker
            val child = second as ViewTracker
            // The child is added to the tracker's list, and DisposeAction(5) is built over the
            // same pair.
            tracker.childTrackers.add(child)
            DisposeAction(5, tracker, child)
        }
        27 -> {
            val holder = value as EffectScope
            // Nothing is registered here; this branch only returns a DisposeAction of kind 6 over
            // the tracker and entry.
            DisposeAction(6, first as ViewTracker, second as TrackerEntry)
        }
        28 -> {
            val holder = value as EffectScope
            val tracker = first as ViewTracker
            val listener = second as TrackerListener
            tracker.listeners.add(listener)
            // The listener is added before DisposeAction(7) is built with the same tracker and
            // listener.
            DisposeAction(7, tracker, listener)
        }
        else -> {
            // drawContent runs first, so the shape, filled with the captured FillStyle, is drawn
            // over the existing content. The other arguments are fixed values.
            val drawScope = value as NodeDrawScope
            drawScope.drawContent()
            Drawing.drawShape(drawScope, (first as ShapeHolder).shape, second as FillStyle, 0f, null, 60)
            Unit
        }
    }
}
