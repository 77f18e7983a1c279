/*
 * Packs many unrelated zero-argument actions into one function class: `kind` selects a branch in
 * `invoke`, and `payload` is cast to the one type that branch expects. A kind paired with the
 * wrong payload therefore fails with ClassCastException only when invoked. Most branches either
 * run a side effect on the payload and return Unit, or compute a value from it and return that.
 * Any kind not matched, including a negative one, falls to the last branch, which hands a task to
 * the runner's executor.
 */
package app.actions

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import anim.AnimationHolder
import anim.ProgressSpec

import annotations.AnnotationArgumentNames
import annotations.AnnotationTargetMapper
import annotations.RetentionAnnotation
import annotations.TargetAnnotation

import builtins.BuiltinRef

import callbacks.CallbackUtils
import callbacks.CredentialCallback

import clearing.ClearCredentialCallback

import constants.ConstValue
import constants.EnumEntryValue

import coroutines.CoroutineBuilders

import credentials.ClearCredentialFailure
import credentials.CredentialUnsupportedFailure

import effects.EffectTarget

import execution.TaskRunner

import fqnames.BuiltinNames

import focus.FocusedFieldNode
import focus.FocusedTextNode

import geometry.GeometryShape
import geometry.PackedOffset

import holders.EventBuffer

import input.InputHost
import input.InputTarget

import javaelements.ArrayArgument
import javaelements.EnumArgument

import layout.LayoutSpec

import lookup.CachedLookup

import members.LazyMembers

import nodes.ChainNode

import motion.MotionSpec

import naming.QualifiedClassId
import names.Identifier

import node.CompatNode
import node.NodeInvalidations
import tree.TreeNode

import nullability.StrictnessSettings

import paging.EventStore
import paging.InsertEvent
import paging.LoadKind
import paging.PagingCache

import positioning.PositionedCallbacks

import reasons.UnmetRequirement

import refiner.DefaultRefiner

import requirements.RequirementType

import results.ConnectionStates
import results.StateChange

import runtime.ObservableValue

import scope.ScopeOwner
import scope.ScopeReference

import tasks.RunnerTask

import theme.ThemeDefaults

import toggles.IndicatorNode
import toggles.ToggleNode

import tracking.StateTracker

import units.PackedSize
import units.SizeSource

import updates.UpdateNotifier

import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) declares arity zero, matching the () -> Any? interface it implements, so an instance
 * can be passed wherever a no-argument callback is taken.
 */
class ActionLambda(val payload: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val tracker = payload as LocalUpdateTracker
                // The invalidated flag is reset before either pending list is drained, so it is
                // already false while consumers are being notified.
                tracker.invalidated = false
                // Consumers are collected in a set, so a node reached by both a removal and an
                // insertion, or by several of either, is updated once. Updates run only after both
                // lists are drained.
                val toUpdate = HashSet<CompatNode>()

                // Removed layout nodes: notify consumers through the head of their modifier chain
                val removedNodes = tracker.removedNodes
                // removedNodes and removedLocals are parallel lists: an index in one pairs with
                // the same index in the other, so both are read by that index and cleared
                // together.
                val removedItems = removedNodes.items
                val removedCount = removedNodes.count
                val removedLocals = tracker.removedLocals
                for (index in 0 until removedCount) {
                    val layoutNode = removedItems[index] as TreeNode
                    val local = removedLocals.items[index] as FunctionHolder
                    val head = layoutNode.chain.head
                    // A removed node is reached through the head of its modifier chain and skipped
                    // when that head is no longer attached. Its pending local is still dropped by
                    // the clears below.
                    if (head.isAttached) {
                        LocalUpdateTracker.notifyConsumers(head, local, toUpdate)
                    }
                }
                removedNodes.clear()
                removedLocals.clear()

                // Inserted nodes: notify consumers directly
                val insertedNodes = tracker.insertedNodes
                val insertedItems = insertedNodes.items
                val insertedCount = insertedNodes.count
                val insertedLocals = tracker.insertedLocals
                for (index in 0 until insertedCount) {
                    val node: ChainNode = insertedItems[index] as CompatNode
                    val local = insertedLocals.items[index] as FunctionHolder
                    // Inserted entries notify on the node itself, and again only while it is
                    // attached.
                    if (node.isAttached) {
                        LocalUpdateTracker.notifyConsumers(node, local, toUpdate)
                    }
                }
                insertedNodes.clear()
                insertedLocals.clear()

                for (node in toUpdate) {
                    node.updateConsumer()
                }
                return Unit
            }

            1 -> {
                // Runs the cached computation with DefaultRefiner as its argument and returns
                // whatever it yields.
                return (payload as CachedLookup).compute.invoke(DefaultRefiner)
            }

            2 -> {
                val delegate = (payload as TreeNode).layoutDelegate
                // Marks children dirty in the measure pass and, when a lookahead pass exists, in
                // that pass too, so both passes see the change.
                delegate.measurePass.childrenDirty = true
                val lookahead = delegate.lookaheadPass
                if (lookahead != null) {
                    lookahead.childrenDirty = true
                }
                return Unit
            }

            3 -> {
                val ref = payload as BuiltinRef
                // Looks the name up on the owner and returns the result's default type.
                return ref.owner.lookup(ref.name).defaultType()
            }

            4 -> {
                // Kinds 4 and 10 only return the payload, narrowed by the cast.
                return payload as GeometryShape
            }

            5 -> {
                // Cancels the owner's scope with a null cause.
                CoroutineBuilders.cancel((payload as ScopeOwner).scope, null)
                return Unit
            }

            6 -> {
                (payload as ScopeReference).current = null
                return Unit
            }

            7 -> {
                // Only the first stored event is inspected. The result is that event only when it
                // is an InsertEvent whose load kind is REFRESH. Otherwise, including when the
                // store is empty, the result is null.
                val first = (((payload as PagingCache).controller.buffer as EventBuffer).store as EventStore)
                    .asEvents()
                    .firstOrNull()
                var result: InsertEvent? = null
                if (first != null && first is InsertEvent) {
                    if (first.loadKind == LoadKind.REFRESH) {
                        result = first
                    }
                }
                return result
            }

            8 -> {
                (payload as UpdateNotifier).signals.offer(Unit)
                return Unit
            }

            9 -> {
                return (payload as LazyMembers).declared.value
            }

            10 -> {
                return payload as LayoutSpec
            }

            11 -> {
                CallbackUtils.dispatch(payload as EffectTarget)
                return Unit
            }

            12 -> {
                return (payload as AnimationHolder).currentValue()
            }

            13 -> {
                // Builds a progress spec for the given motion, starting at 0.
                return ProgressSpec(payload as MotionSpec, 0.0f)
            }

            14 -> {
                val packed = (payload as SizeSource).packedSize()
                // Re-wraps the source's packed size value without unpacking it.
                return PackedSize(packed)
            }

            15 -> {
                // Fails the clear request at once, passing the unsupported-type string and the
                // message to onError. Nothing is attempted against the device.
                val error = ClearCredentialFailure(
                    "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION",
                    "Your device doesn't support credential manager"
                )
                (payload as ClearCredentialCallback).onError(error)
                return Unit
            }

            16 -> {
                // The same immediate failure for a general credential callback, carrying only the
                // message.
                val error = CredentialUnsupportedFailure("Your device doesn't support credential manager")
                (payload as CredentialCallback).onError(error)
                return Unit
            }

            17 -> {
                // Looks up the InputMethodManager from the host view's context under the
                // "input_method" service name. The cast throws if that lookup returns null.
                return ((payload as InputHost).view as View).context.getSystemService("input_method") as InputMethodManager
            }

            18 -> {
                // false is BaseInputConnection's fullEditor flag, so the connection does not act
                // as a full text editor.
                return BaseInputConnection((payload as InputTarget).view, false)
            }

            19 -> {
                val node = payload as FocusedTextNode
                // Clears the pending request, then invalidates semantics, layout and draw for the
                // node, and returns true. Branch 20 does the same for a field node.
                node.pendingRequest = null
                NodeInvalidations.invalidateSemantics(node)
                NodeInvalidations.invalidateLayout(node)
                NodeInvalidations.invalidateDraw(node)
                return true
            }

            20 -> {
                val node = payload as FocusedFieldNode
                node.pendingRequest = null
                NodeInvalidations.invalidateSemantics(node)
                NodeInvalidations.invalidateLayout(node)
                NodeInvalidations.invalidateDraw(node)
                return true
            }

            21 -> {
                ThemeDefaults.shapes
                // Copies the packed offset held by the observable value into a new PackedOffset.
                val packed = ((payload as ObservableValue<*>).value as PackedOffset).packed
                return PackedOffset(packed)
            }

            22 -> {
                val settings = payload as StrictnessSettings
                // Builds, in this order: the global level label; "under-migration:" plus the
                // migration label, only when one is set; then "@" key ":" label for each user
                // entry. With global label warn, no migration and one entry foo labelled strict,
                // the array is [warn, @foo:strict].
                return buildList {
                    add(settings.globalLevel.label())
                    val migration = settings.migrationLevel
                    if (migration != null) {
                        add("under-migration:" + migration.label())
                    }
                    for (entry in settings.userLevels.entries) {
                        add("@" + entry.key + ":" + entry.value.label())
                    }
                }.toTypedArray()
            }

            23 -> {
                val callbacks = payload as PositionedCallbacks
                // The scheduled dispatch is cleared before the callbacks run. The trace section is
                // ended in finally, so a throwing callback still leaves begin and end paired on
                // this thread.
                callbacks.scheduledDispatch = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    callbacks.dispatch()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }

            24 -> {
                val argument = (payload as RetentionAnnotation).argument
                // Only an enum argument whose entry name is a key of retentionNames produces a
                // value. The result is then a one-entry map from retentionValue to that retention,
                // as an entry of the built-in retention enum; otherwise it is an empty map.
                val enumArgument = if (argument is EnumArgument) argument else null
                var value: EnumEntryValue? = null
                if (enumArgument != null) {
                    val retention = AnnotationTargetMapper.retentionNames[
                        Identifier.of(enumArgument.entry.name).asString()
                    ]
                    if (retention != null) {
                        value = EnumEntryValue(
                            QualifiedClassId.topLevel(BuiltinNames.annotationRetention),
                            Identifier.of(retention.name)
                        )
                    }
                }
                return if (value != null) {
                    mapOf(Pair(AnnotationArgumentNames.retentionValue, value))
                } else {
                    emptyMap<Any?, Any?>()
                }
            }

            25 -> {
                val argument = (payload as TargetAnnotation).argument
                // An array argument maps all its elements, and a lone enum argument is mapped as a
                // one-element list. Any other argument, or a null result from mapTargets, gives an
                // empty map.
                val value: ConstValue? = if (argument is ArrayArgument) {
                    AnnotationTargetMapper.mapTargets(argument.elements())
                } else if (argument is EnumArgument) {
                    AnnotationTargetMapper.mapTargets(listOf(argument))
                } else {
                    null
                }
                return if (value != null) {
                    mapOf(Pair(AnnotationArgumentNames.allowedTargets, value))
                } else {
                    emptyMap<Any?, Any?>()
                }
            }

            26 -> {
                val tracker = payload as StateTracker
                // Publishes an unmet connectivity requirement only while the tracker is still
                // pending; in any other state nothing happens.
                if (tracker.currentState == ConnectionStates.pending) {
                    tracker.publish(StateChange(UnmetRequirement(RequirementType.CONNECTIVITY)))
                }
                return Unit
            }

            27 -> {
                val toggle = payload as ToggleNode
                // Reads the current checked value as Boolean and writes back its negation.
                val flipped = !(toggle.checked.value as Boolean)
                toggle.checked.value = flipped
                return Unit
            }

            28 -> {
                // Only the indicator's draw is invalidated; its layout and semantics are left
                // untouched.
                NodeInvalidations.invalidateDraw(payload as IndicatorNode)
                return Unit
            }

            else -> {
                val runner = payload as TaskRunner
                // Reached for every kind not listed above. Queues a new RunnerTask for the runner
                // on the executor the runner supplies, and returns without waiting.
                runner.executor().execute(RunnerTask(runner, 24))
                return Unit
            }
        }
    }
}
