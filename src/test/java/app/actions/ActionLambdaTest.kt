/*
 * Covers ActionLambda, which pairs a payload with an integer kind; invoking it runs the action
 * that kind selects on that payload and returns the result. Tests group the kinds by area: node
 * upkeep and invalidation, text input, coroutine scopes and signals, reflection and annotation
 * arguments, and paging, credentials, constraints and task runners. Each case builds a fresh
 * payload, runs one kind, then inspects the return value or the payload's fields. A payload of the
 * wrong type for its kind fails with ClassCastException.
 */
package app.actions

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import annotations.RetentionAnnotation
import annotations.TargetAnnotation
import anim.AnimationHolder
import anim.ProgressSpec
import builtins.BuiltinRef
import builtins.PlatformBuiltIns
import callbacks.CredentialCallback
import clearing.ClearCredentialCallback
import constants.ArrayValue
import constants.EnumEntryValue
import credentials.ClearCredentialFailure
import credentials.CredentialUnsupportedFailure
import descriptors.ClassDeclaration
import effects.EffectTarget
import execution.TaskRunner
import focus.FocusedFieldNode
import focus.FocusedTextNode
import geometry.GeometryShape
import geometry.PackedOffset
import holders.EventBuffer
import input.InputHost
import input.InputTarget
import java.lang.annotation.ElementType
import java.lang.annotation.RetentionPolicy
import javaelements.ArrayArgument
import javaelements.EnumArgument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import layout.LayoutSpec
import lookup.CachedLookup
import members.LazyMembers
import motion.MotionSpec
import names.Identifier
import nodes.ChainNode
import naming.QualifiedClassId
import node.CompatNode
import nullability.ReportingLevel
import nullability.StrictnessSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paging.EventStore
import paging.InsertEvent
import paging.LoadKind
import paging.PageEvent
import paging.PagingCache
import positioning.PositionedCallbacks
import reasons.UnmetRequirement
import refiner.DefaultRefiner
import requirements.RequirementType
import results.StateChange
import scope.ScopeOwner
import scope.ScopeReference
import state.MutableState
import toggles.IndicatorNode
import toggles.ToggleNode
import tracking.StateTracker
import tree.TreeNode
import units.PackedSize
import units.SizeSource
import updates.UpdateNotifier

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    /**
     * Builds and invokes a new lambda each time, so any state carried between calls lives only in
     * the payload.
     */
    private fun run(payload: Any?, kind: Int): Any? = ActionLambda(payload, kind)()

    /**
     * Expected invalidation set after a focus request is served (kinds 19 and 20).
     */
    private val allInvalidated = setOf("semantics", "layout", "draw")

    @Test
    fun f1_nodeUpkeepFlushesLocalsMarksDirtyAndInvalidates() {
        // Two distinct FunctionHolders act as local keys, so that removal of key and insertion of
        // other can be told apart.
        val key = FunctionHolder(ActionLambda("local", 6))
        val other = FunctionHolder(ActionLambda("other", 6))
        val reader = CompatNode(readValues = setOf(key, other))
        // shadowing both reads and provides key. It sits in removed just before shadowed, which
        // only reads key.
        val shadowing = CompatNode(readValues = setOf(key), providedValues = setOf(key))
        val shadowed = CompatNode(readValues = setOf(key))
        val removed = TreeNode(null, ChainNode(), reader, shadowing, shadowed)
        val unseen = CompatNode(readValues = setOf(key))
        // unseen reads key but hangs under a detached chain, so no consumer update is expected for
        // it.
        val detached = TreeNode(null, ChainNode().apply { isAttached = false }, unseen)
        val provider = CompatNode(providedValues = setOf(other)).apply { child = reader }
        val tracker = LocalUpdateTracker().apply { invalidated = true }
        listOf(removed, detached).forEach { tracker.removedNodes.add(it); tracker.removedLocals.add(key) }
        tracker.insertedNodes.add(provider); tracker.insertedLocals.add(other)

        // Kind 0 returns Unit, clears the invalidated flag and drains all four queues.
        assertEquals(Unit, run(tracker, 0))
        assertFalse(tracker.invalidated)
        assertEquals(listOf(0, 0, 0, 0), with(tracker) { listOf(removedNodes, removedLocals, insertedNodes, insertedLocals).map { it.count } })
        // Read as reader 1, shadowing 1, shadowed 0, unseen 0. reader is reachable both from
        // removed and as the provider's child, yet it counts one update.
        assertEquals(listOf(1, 1, 0, 0), listOf(reader, shadowing, shadowed, unseen).map { it.consumerUpdates })

        val withLookahead = TreeNode(null, ChainNode()).apply { layoutDelegate.lookaheadPass = TreeNode.Pass() }
        // Kind 2 marks the measure pass children dirty, and also the lookahead pass when one
        // exists. On plain, which has none, only the measure pass is checked.
        run(withLookahead, 2)
        assertTrue(withLookahead.layoutDelegate.measurePass.childrenDirty)
        assertTrue(withLookahead.layoutDelegate.lookaheadPass!!.childrenDirty)
        val plain = TreeNode(null, ChainNode())
        run(plain, 2)
        assertTrue(plain.layoutDelegate.measurePass.childrenDirty)

        val text = FocusedTextNode("request")
        // Kinds 19 and 20 return true, drop the pending request and invalidate semantics, layout
        // and draw.
        assertEquals(true, run(text, 19))
        assertNull(text.pendingRequest)
        assertEquals(allInvalidated, text.invalidated)
        val field = FocusedFieldNode("request")
        assertEquals(true, run(field, 20))
        assertNull(field.pendingRequest)
        assertEquals(allInvalidated, field.invalidated)

        val callbacks = PositionedCallbacks().apply { scheduledDispatch = Runnable {} }
        val seen = ArrayList<Any?>()
        // The pending callback records scheduledDispatch as it runs, which shows that kind 23
        // clears it before running pending callbacks.
        callbacks.pending.add { seen.add(callbacks.scheduledDispatch) }
        run(callbacks, 23)
        assertEquals(listOf<Any?>(null), seen)

        val toggle = ToggleNode(false)
        run(toggle, 27)
        assertEquals(true, toggle.checked.value)
        // Each kind 27 call flips checked, so two calls from false give true and then false.
        run(toggle, 27)
        assertEquals(false, toggle.checked.value)
        val indicator = IndicatorNode()
        run(indicator, 28)
        // Kind 28 invalidates draw only, not semantics or layout.
        assertEquals(setOf("draw"), indicator.invalidated)

        val shape = object : GeometryShape {}
        val spec = object : LayoutSpec {}
        // Kinds 4 and 10 return their payload instance unchanged.
        assertSame(shape, run(shape, 4))
        assertSame(spec, run(spec, 10))
        assertEquals(0.25f, run(AnimationHolder(0.25f), 12))
        val motion = MotionSpec()
        // Kind 13 wraps the motion spec with progress 0.
        assertEquals(ProgressSpec(motion, 0f), run(motion, 13))
        // Kind 14 packs width 3f into the upper 32 bits and height 4f into the lower 32 bits of a
        // PackedSize.
        assertEquals(PackedSize((3f.toRawBits().toLong() shl 32) or 4f.toRawBits().toLong()), run(SizeSource(3f, 4f), 14))
        val offset = PackedOffset(0x0000_0001_0000_0002L)
        // Kind 21 reads the state's offset.
        val read = run(MutableState(offset), 21)
        assertEquals(offset, read)
        // The result equals the stored offset but is a separate instance.
        assertTrue(read !== offset)
    }

    @Test
    fun f2_textInputGetsTheManagerAndAConnection() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        // Kind 17 returns the same InputMethodManager the context provides.
        assertSame(context.getSystemService(InputMethodManager::class.java), run(InputHost(view), 17))
        val connection = run(InputTarget(view), 18) as BaseInputConnection
        // mTargetView is read through reflection to confirm that the connection from kind 18
        // targets the payload's view.
        val target = BaseInputConnection::class.java.getDeclaredField("mTargetView").apply { isAccessible = true }
        assertSame(view, target.get(connection))
    }

    @Test
    fun f3_scopesAndSignals() {
        val job = Job()
        // Kind 5 cancels the scope through its Job and returns Unit.
        assertEquals(Unit, run(ScopeOwner(CoroutineScope(job)), 5))
        assertTrue(job.isCancelled)

        val reference = ScopeReference("current")
        run(reference, 6)
        // Kind 6 clears the reference's current value.
        assertNull(reference.current)

        val notifier = UpdateNotifier()
        run(notifier, 8)
        run(notifier, 8)
        // Two kind 8 calls leave a single Unit signal in the notifier.
        assertEquals(listOf(Unit), notifier.signals.toList())

        var effects = 0
        // Kind 11 calls onEffect exactly once.
        run(object : EffectTarget { override fun onEffect() { effects++ } }, 11)
        assertEquals(1, effects)
    }

    @Test
    fun f4_reflectionLookupsAndAnnotationArguments() {
        // Kind 1 passes DefaultRefiner to the cached lookup function and returns its result.
        assertEquals(listOf(DefaultRefiner), run(CachedLookup { listOf(it) }, 1))
        val builtins = PlatformBuiltIns()
        builtins.builtInsModule.classes["Int"] = object : ClassDeclaration { override fun defaultType() = "kotlin.Int" }
        // Kind 3 looks up the named class in the builtins module and returns its default type.
        assertEquals("kotlin.Int", run(BuiltinRef(builtins, "Int"), 3))
        var computed = 0
        val members = LazyMembers { ++computed }
        assertEquals(1, run(members, 9))
        // The second kind 9 call still returns 1, so the member computation ran once and its
        // result is reused.
        assertEquals(1, run(members, 9))

        val settings = StrictnessSettings(ReportingLevel.WARN, ReportingLevel.STRICT, mapOf("a.B" to ReportingLevel.IGNORE))
        // Kind 22 gives the global level first, then "under-migration:" plus the migration level
        // when one is set, then one "@name:level" entry per package, all in lower case. The second
        // case has no migration level and no packages, so only "strict" remains.
        assertArrayEquals(arrayOf("warn", "under-migration:strict", "@a.B:ignore"), run(settings, 22) as Array<*>)
        assertArrayEquals(arrayOf("strict"), run(StrictnessSettings(ReportingLevel.STRICT, null, emptyMap()), 22) as Array<*>)

        fun entry(owner: String, name: String) = EnumEntryValue(QualifiedClassId("kotlin.annotation", owner), Identifier.of(name))
        assertEquals(mapOf(Identifier.of("value") to entry("Retention", "BINARY")),
            run(RetentionAnnotation(EnumArgument(RetentionPolicy.CLASS)), 24))
        assertEquals(emptyMap<Any, Any>(), run(RetentionAnnotation(EnumArgument(ElementType.FIELD)), 24))
        // An enum of another type or a non-enum argument yields no arguments at all.
        assertEquals(emptyMap<Any, Any>(), run(RetentionAnnotation("RUNTIME"), 24))

        val targets = TargetAnnotation(ArrayArgument(listOf(EnumArgument(ElementType.METHOD), EnumArgument(ElementType.FIELD))))
        assertEquals(mapOf(Identifier.of("allowedTargets") to ArrayValue(
            listOf("FUNCTION", "PROPERTY_GETTER", "PROPERTY_SETTER", "FIELD").map { entry("Target", it) })), run(targets, 25))
        assertEquals(mapOf(Identifier.of("allowedTargets") to ArrayValue(listOf(entry("Target", "CLASS"), entry("Target", "FILE")))),
            run(TargetAnnotation(EnumArgument(ElementType.TYPE)), 25))
        assertEquals(emptyMap<Any, Any>(), run(TargetAnnotation(null), 25))
    }

    private fun cacheOf(vararg events: PageEvent) =
        PagingCache(PagingCache.Controller(EventBuffer(EventStore().apply { this.events.addAll(events) })))

    @Test
    fun f5_pagingCredentialsConstraintsAndRunnerTasks() {
        val refresh = InsertEvent(LoadKind.REFRESH)
        // Kind 7 returns the first event only when it is a REFRESH insert. A REFRESH event in
        // second place, a non-insert event or an empty store all give null.
        assertSame(refresh, run(cacheOf(refresh, InsertEvent(LoadKind.APPEND)), 7))
        assertNull(run(cacheOf(InsertEvent(LoadKind.APPEND), refresh), 7))
        assertNull(run(cacheOf(PageEvent()), 7))
        assertNull(run(cacheOf(), 7))

        val errors = ArrayList<Exception>()
        // Kinds 15 and 16 report a failure to the callback's onError instead of returning it.
        run(object : ClearCredentialCallback { override fun onError(error: ClearCredentialFailure) { errors.add(error) } }, 15)
        run(object : CredentialCallback { override fun onError(error: CredentialUnsupportedFailure) { errors.add(error) } }, 16)
        // Only the clear-credential failure is checked for its type string. Both failures carry
        // the same message.
        assertEquals("androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION", (errors[0] as ClearCredentialFailure).type)
        assertEquals(List(2) { "Your device doesn't support credential manager" }, errors.map { it.message })
        assertTrue(errors[1] is CredentialUnsupportedFailure)

        val tracker = StateTracker()
        run(tracker, 26)
        run(tracker, 26)
        // Two kind 26 calls publish one connectivity requirement change, so the repeat adds
        // nothing.
        assertEquals(listOf(StateChange(UnmetRequirement(RequirementType.CONNECTIVITY))), tracker.published)

        val posted = ArrayList<Runnable>()
        var runs = 0
        val runner = TaskRunner({ posted.add(it) }) { runs++ }
        run(runner, 29)
        // Kind -1 behaves like kind 29. Both post work to the executor instead of running it, so
        // the count stays 0 until the posted tasks run.
        run(runner, -1)
        assertEquals(0, runs)
        posted.forEach { it.run() }
        assertEquals(2, runs)
    }

    @Test
    fun functionHolderAndPayloadsMustHaveTheTypesTheBranchesExpect() {
        val factory = fun(): Any? = null
        assertSame(factory, FunctionHolder(factory).factory)
        // Kind 0 casts its payload to a tracker, so a String payload fails.
        assertThrows(ClassCastException::class.java) { run("not a tracker", 0) }
    }
}
