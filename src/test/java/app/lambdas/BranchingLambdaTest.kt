/*
 * Exercises BranchingLambda, which chooses its behaviour by an integer kind and applies it to a
 * receiver and an argument. The kinds covered include executor delivery of outcomes, preference
 * and file lookup, slot reads, view-model factory choice, node callbacks, listener removal,
 * reflective function lookup, type projections, annotation loading and rendering, built-in class
 * setup and descriptor copying. Most calls go through run with the kind first. A few use the other
 * constructor order, with a Ref receiver and the kind last, and read the result back from the Ref.
 * Each test checks its kinds on its own objects, with no shared mutable state.
 */
package app.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import background.LocalReaderNode
import background.NodeShape
import background.OutlineNode
import builtins.CustomizerFactory
import builtins.InterfaceFactory
import builtins.InterfaceScope
import builtins.PlatformBuiltIns
import callbacks.EventData
import callbacks.EventNode
import collection.SlotSet
import components.AnnotationLoader
import components.Components
import components.DeserializationContext
import descriptors.FunctionDeclaration
import deserialization.DeserializedSource
import errors.ReflectionInternalError
import host.HostView
import impl.SyntheticClass
import javaclass.LazyClassDescriptor
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import listener.ListenerTarget
import locals.UiLocals
import metadata.NameTable
import names.Identifier
import nodes.DrawCanvas
import nodes.NodeDrawScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import outcome.ErrorOutcome
import outcome.FailureOutcome
import outcome.ResultOutcome
import pipe.ValueSink
import prefs.PreferencesSpec
import proto.ProtoType
import protos.EntryProto
import reflection.MemberContainer
import reflection.ReflectedFunction
import reflection.ReflectedType
import refinement.RefinedConstructor
import resolution.TypeParameterSource
import resolvecomponents.JavaResolverComponents
import resolvecomponents.QualifierResolver
import resolvecontext.ResolverContext
import runtime.ObservableValue
import scopes.ClassScope
import screen.ScreenConfig
import screen.ScreenHost
import screen.ScreenOwner
import screen.ScreenRenderer
import screens.PrimaryFragment
import screens.SecondaryFragment
import state.StateChange
import storage.Storage
import tracking.ChangeListener
import tracking.ConstraintTracker
import tracking.ListenerRegistration
import tree.TreeNode
import typecheck.TypeRefiner
import types.DeferredType
import types.KotlinType
import types.ProjectionKind
import types.TypeArgument
import wrapper.ListenerWrapper
import resources.ResourceSet

@RunWith(RobolectricTestRunner::class)
class BranchingLambdaTest {
    /**
     * Never read as a value. typeArgumentsBecomeProjections takes this field's generic Java type
     * by reflection, as the Triple<String, Any, Int> to resolve argument classes against.
     */
    private val sample: Triple<String, Any, Int>? = null

    /**
     * Builds and immediately invokes a lambda for the given kind, returning whatever that branch
     * produces.
     */
    private fun run(kind: Int, receiver: Any?, argument: Any?) = BranchingLambda(kind, receiver, argument).invoke()

    /**
     * A minimal ObservableValue that always returns the fixed value, for kinds that read state.
     */
    private fun <T> state(v: T) = object : ObservableValue<T> { override val value = v }

    @Test
    fun f7_deliversOnTheExecutorAndResolvesStoreFiles() {
        val queued = ArrayList<Runnable>()
        val delivered = ArrayList<String>()
        // The first lambda collects runnables instead of running them, so the test controls when
        // delivery happens.
        val ctrl = CallbackController({ queued += it }, { delivered += "result $it" }, { delivered += "error $it" })
        val ref = Ref.ObjectRef<Any?>().apply { element = "e0" }
        val outcomes = listOf(ref, ErrorOutcome("e1"), FailureOutcome("e2"), ResultOutcome("r3"))
        // Kinds 0 to 3 each take one outcome. Kind 0 delivers a Ref's element as an error, kinds 1
        // and 2 deliver their outcomes as errors and kind 3 delivers a result.
        outcomes.forEachIndexed { kind, x -> run(kind, ctrl, x) }
        // Nothing is delivered until the queued runnables run, which shows that delivery goes
        // through the executor.
        assertEquals(4, queued.size)
        assertTrue(delivered.isEmpty())
        queued.forEach { it.run() }
        assertEquals(listOf("error e0", "error ${outcomes[1]}", "error ${outcomes[2]}", "result ${outcomes[3]}"), delivered)

        val app = RuntimeEnvironment.getApplication()
        // Kind 5 opens the named SharedPreferences, so a write through it is visible from the
        // app's own lookup of the same name.
        val prefs = run(5, app, "session_prefs") as android.content.SharedPreferences
        prefs.edit().putInt("n", 3).commit()
        assertEquals(3, app.getSharedPreferences("session_prefs", 0).getInt("n", 0))
        // Kind 6 turns a spec name into the file datastore/<name>.preferences_pb under filesDir.
        val file = run(6, app, PreferencesSpec("settings")) as java.io.File
        assertEquals(java.io.File(app.filesDir, "datastore/settings.preferences_pb"), file)
    }

    @Test
    fun slotSetReadsVisitFullSlotsButNotTheSentinelGroup() {
        // Packs up to eight bytes into a Long, putting byte i at bit 8*i, so each metadata Long
        // covers eight consecutive slots.
        fun group(vararg b: Int) = b.foldIndexed(0L) { i, acc, v -> acc or ((v.toLong() and 0xFF) shl (8 * i)) }
        val empty = 0x80
        val metadata = longArrayOf(
            group(empty, empty, 0x11, empty, empty, empty, empty, empty),
            group(empty, 0x22, empty, empty, empty, empty, empty, 0xFF),
            0L,
        )
        // The element at slot i is the string e<i>, so each recorded read names its slot.
        val elements = arrayOfNulls<Any?>(24).also { for (i in it.indices) it[i] = "e$i" }
        val reads = ArrayList<Any?>()
        // Kind 4 hands each read element to the recorder. Byte 2 of group 0 gives e2, byte 1 of
        // group 1 gives slot 8+1 (e9), and the byte at slot 15 is not reported.
        run(4, SlotSet(elements, metadata), runtime.ReadRecorder { reads += it })
        assertEquals(listOf("e2", "e9"), reads)
        reads.clear()
        // A second metadata layout over the same elements, for which no read is expected.
        run(4, SlotSet(elements, longArrayOf(-0x7f7f7f7f7f7f7f80L, 0L)), runtime.ReadRecorder { reads += it })
        assertEquals(emptyList<Any?>(), reads)
    }

    @Test
    fun viewModelFactoryPrefersTheOwnersDefault() {
        // Two distinct factories, so assertSame shows which source was picked.
        val own = object : ViewModelProvider.Factory {}
        val fragments = object : ViewModelProvider.Factory {}
        val withDefault = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val defaultViewModelProviderFactory = own
        }
        // Kind 7 returns the lazy owner's own default factory. Kind 8, given an owner without a
        // default, falls back to the fragment's factory.
        assertSame(own, run(7, PrimaryFragment(fragments), lazy { withDefault }))
        assertSame(fragments, run(8, SecondaryFragment(fragments), lazy { object : ViewModelStoreOwner {} }))
    }

    @Test
    fun nodeReadsAndCallbacksReachTheReceiver() {
        val got = ArrayList<Any?>()
        // Kinds 9, 11, 14 and 21 each pass their argument to a callback on the receiver. The order
        // of got shows that each fired once.
        run(9, EventNode { got += it.value }, EventData(1))
        run(11, ListenerWrapper(ListenerTarget { got += it.value }), StateChange(2))
        run(14, ValueSink { got += it }, 3)
        val node = LocalReaderNode()
        run(21, HostView { got += it }, node)
        assertEquals(listOf(1, 2, 3, node), got)

        val ref = Ref.ObjectRef<Any?>()
        // With the Ref-first constructor, kind 10 stores the tree node's resolved value in
        // ref.element.
        BranchingLambda(ref, TreeNode { "resolved" }, 10).invoke()
        assertEquals("resolved", ref.element)
        // Kind 16 reads UiLocals.key from the node's locals, giving null until the key is set.
        BranchingLambda(ref, node, 16).invoke()
        assertEquals(null, ref.element)
        node.locals[UiLocals.key] = "local"
        BranchingLambda(ref, node, 16).invoke()
        assertEquals("local", ref.element)

        // The shape lambda turns its inputs into text, so the assertion can check the size, the
        // direction and that a density was passed.
        val outlined = OutlineNode(NodeShape { size, dir, density -> "outline $size $dir ${density != null}" })
        val scope = object : NodeDrawScope {
            override val canvas = DrawCanvas { 42L }
            override val layoutDirection = "Rtl"
            override fun drawContent() {}
        }
        // Kind 15 computes the outline from the canvas size 42, the scope's Rtl direction and a
        // non-null density.
        run(15, outlined, scope)
        assertEquals("outline 42 Rtl true", outlined.outline)

        val res = ResourceSet(mapOf("color" to 1))
        // Kind 24 builds a renderer whose style combines the config state's value with the
        // resources supplied by the host's owner.
        val renderer = run(24, state(ScreenConfig("home")), ScreenHost(ScreenOwner(state(res)))) as ScreenRenderer
        assertEquals("home", renderer.style.config.name)
        assertSame(res, renderer.style.resources)
    }

    @Test
    fun removingTheLastListenerStopsTracking() {
        var stops = 0
        // Counts stopTracking calls, so the test can see it fires only when the last listener
        // goes.
        val tracker = object : ConstraintTracker() { override fun stopTracking() { stops++ } }
        val a = ChangeListener {}
        val b = ChangeListener {}
        tracker.listeners += listOf(a, b)
        val registration = ListenerRegistration(tracker)
        // Removing a, even twice, does not stop tracking. Removing b, the last listener, stops it
        // exactly once and leaves the set empty.
        run(22, registration, a)
        run(22, registration, a)
        assertEquals(0, stops)
        run(22, registration, b)
        assertEquals(1, stops)
        assertTrue(tracker.listeners.isEmpty())
    }

    @Test
    fun functionIsFoundBySignatureOrReported() {
        fun fn(n: String, d: String) = object : FunctionDeclaration {
            override val name = Identifier.of(n)
            override val jvmDescriptor = d
        }
        // The two bar overloads differ only in descriptor, so lookup must match the full signature
        // and not just the name.
        val members = listOf(fn("bar", "(I)V"), fn("bar", "(J)V"), fn("<init>", "()V"))
        val container = MemberContainer("class Foo", members)
        // Kind 19 matches name plus descriptor against the signature: bar(J)V picks the second
        // overload and <init>()V picks the constructor.
        assertSame(members[1], run(19, ReflectedFunction(container, "bar(J)V"), "bar"))
        assertSame(members[2], run(19, ReflectedFunction(container, "<init>()V"), "<init>"))
        // With no matching descriptor, it throws ReflectionInternalError listing each same-named
        // candidate as "fun name descriptor", one per line.
        val none = runCatching { run(19, ReflectedFunction(container, "bar(Z)V"), "bar") }.exceptionOrNull()
        assertTrue(none is ReflectionInternalError)
        assertEquals(
            "Function 'bar' (JVM signature: bar(Z)V) not resolved in class Foo:\nfun bar(I)V\nfun bar(J)V", none!!.message
        )
        // When no member has the name, the message ends with "no members found" instead of a list.
        val missing = runCatching { run(19, ReflectedFunction(container, "baz()V"), "baz") }.exceptionOrNull()
        assertTrue(missing!!.message!!.endsWith("class Foo: no members found"))
    }

    @Test
    fun typeArgumentsBecomeProjections() {
        // The three arguments cover an invariant projection, a null projection kind and an out
        // projection.
        val map = KotlinType("Triple", listOf(
            TypeArgument(KotlinType("String"), ProjectionKind.INVARIANT),
            TypeArgument(KotlinType("Any"), null),
            TypeArgument(KotlinType("Int"), ProjectionKind.OUT_VARIANCE),
        ))
        val javaType = javaClass.getDeclaredField("sample").genericType
        // The second constructor argument supplies the parent Java type, from which each
        // argument's Java class is resolved lazily.
        val args = ReflectedType(map, { javaType }).arguments
        // A null projection kind becomes a star projection.
        assertEquals(KTypeProjection.STAR, args[1])
        assertEquals(listOf(KVariance.INVARIANT, null, KVariance.OUT), args.map { it.variance })
        assertEquals("String", args[0].type.toString())
        // The third argument's Java type is taken from the parent's generic type, which resolves
        // to Integer.
        assertEquals(Integer::class.java, (args[2].type as ReflectedType).computeJavaType!!.invoke())
        // Without a parent Java type supplier, the arguments get no computeJavaType at all.
        assertEquals(null, (ReflectedType(map, null).arguments[2].type as ReflectedType).computeJavaType)
        val contra = ReflectedType(KotlinType("C", listOf(TypeArgument(KotlinType("T"), ProjectionKind.IN_VARIANCE))), null)
        // IN_VARIANCE maps to KVariance.IN.
        assertEquals(KVariance.IN, contra.arguments.single().variance)
    }

    @Test
    fun annotationsAndTypesAreLoadedRefinedAndRendered() {
        val loader = object : AnnotationLoader {
            // Returns the name-table string for the type's class index, so the result shows which
            // loader method ran and with what input.
            override fun loadForType(type: ProtoType, names: NameTable) = listOf<Any?>(names.getString(type.className))
            override fun loadForMember(owner: Any?, member: EntryProto) = listOf(owner, member.name)
        }
        val names = NameTable(listOf("A", "B"))
        val comps = Components(Storage(), loader)
        // Kind 12 loads type annotations, and class index 1 resolves to B in the name table.
        assertEquals(listOf("B"), run(12, DeserializedSource(comps to names), ProtoType(1)))
        // Kind 13 loads member annotations using the scope's owner and the entry's name.
        assertEquals(listOf("Owner", 7), run(13, ClassScope(DeserializationContext(comps, names), "Owner"), EntryProto(7)))

        // Kind 17 resolves the deferred type through the refiner, and the base TypeRefiner returns
        // it unchanged.
        assertEquals("X", run(17, TypeRefiner(), DeferredType { KotlinType("X") }).toString())
        // Appends ! so the assertion can see that each type was refined.
        val marking = object : TypeRefiner() { override fun refineType(type: KotlinType) = KotlinType(type.name + "!") }
        val supertypes = RefinedConstructor(lazy { listOf(KotlinType("A"), KotlinType("B")) })
        // Kind 18 refines every supertype in order. A null supertype list yields an empty list.
        assertEquals("[A!, B!]", run(18, supertypes, marking).toString())
        assertEquals(emptyList<Any?>(), run(18, RefinedConstructor(lazy { null }), marking))

        // Kind 23 renders an annotation class with its values. Arrays print as bracketed lists and
        // entries follow map order, hence linkedMapOf.
        val text = run(23, Deprecated::class.java, linkedMapOf("message" to "old", "level" to arrayOf(1, 2)))
        assertEquals("@kotlin.Deprecated(message=old, level=[1, 2])", text)
        assertEquals("@kotlin.Deprecated()", run(23, Deprecated::class.java, emptyMap<String, Any>()))
    }

    @Test
    fun builtInCloneableIsSetUpAndJavaClassesCopied() {
        val builtIns = PlatformBuiltIns()
        val storage = Storage()
        val container = object : declarations.Container {}
        // Kind 26 builds a synthetic Cloneable class whose only supertype is kotlin.Any and whose
        // member scope points back to it.
        val cloneable = run(26, InterfaceFactory(builtIns.builtInsModule) { container }, storage) as SyntheticClass
        assertEquals("Cloneable", cloneable.defaultType())
        assertEquals(listOf<Any?>("kotlin.Any"), cloneable.supertypes)
        assertSame(cloneable, (cloneable.memberScope as InterfaceScope).owner)

        // Kind 27 makes a customizer factory whose settings are bound to the built-ins module.
        val customizer = run(27, builtIns, storage) as CustomizerFactory
        assertSame(builtIns.builtInsModule, customizer.settings().module)
        // Kind 28 looks up Cloneable in the module and reports it missing until it is registered
        // under InterfaceFactory.classKey.
        assertEquals("[missing kotlin/Cloneable]", run(28, customizer, storage))
        builtIns.builtInsModule.classes[InterfaceFactory.classKey] = cloneable
        assertEquals("Cloneable", run(28, customizer, storage))

        // Each constructor slot gets a distinct string, so the copy shows which fields were
        // carried over.
        val parts = (0 until 22).map { "c$it" }
        val resolver = QualifierResolver()
        val components = JavaResolverComponents(
            parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8], parts[9], parts[10],
            parts[11], parts[12], parts[13], parts[14], resolver, parts[16], parts[17], parts[18], parts[19], parts[20], parts[21],
        )
        val tps = object : TypeParameterSource {}
        val original = LazyClassDescriptor(ResolverContext(components, tps, lazy { "q" }), "pkg", "jClass", null)
        // Kind -1 copies the descriptor onto new components that keep storage, type refiner, type
        // attributes, extra part provider and qualifier resolver. The copy keeps the type
        // parameter source and adds cloneable as an extra supertype.
        val copy = run(-1, original, cloneable) as LazyClassDescriptor
        val copied = copy.context.components as JavaResolverComponents
        assertNotSame(components, copied)
        assertEquals(listOf("c0", "c19", "c20", "c21", resolver),
            listOf(copied.storage, copied.typeRefiner, copied.typeAttributes, copied.extraPartProvider, copied.qualifierResolver))
        assertSame(tps, copy.context.typeParameterSource)
        assertEquals(listOf("pkg", "jClass", cloneable), listOf(copy.containingDeclaration, copy.jClass, copy.additionalSupertype))
    }
}
