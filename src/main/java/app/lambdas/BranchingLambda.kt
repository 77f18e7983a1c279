/*
 * Packs many small deferred actions into one zero-argument function object, with the action picked
 * by an integer code fixed at construction. Each call to invoke casts the captured receiver and
 * argument to the types that code's branch expects. Some branches perform a side effect and return
 * Unit. Others build and return a value, such as preference files, view-model factories,
 * annotation lists, reflected signatures and types, renderers, synthetic interface classes or a
 * copied lazy class descriptor. The lambda's own fields are vals set once in init, and a code
 * paired with captured values of the wrong types fails at the first cast inside invoke.
 */
package app.lambdas

import android.content.Context

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import annotations.EntryRenderer

import background.LocalReaderNode
import background.OutlineNode

import builtins.CustomizerFactory
import builtins.InterfaceFactory
import builtins.InterfaceScope
import builtins.PlatformBuiltIns

import callbacks.EventData
import callbacks.EventNode

import javaclass.LazyClassDescriptor

import collection.SlotSet

import resolvecontext.ResolverContext

import declarations.ClassCategory
import declarations.ClassLookup
import declarations.ClassModality
import declarations.Container

import descriptors.ClassDeclaration
import descriptors.FunctionDeclaration

import components.Components
import deserialization.DeserializedSource

import errors.ReflectionInternalError

import files.StoreFiles

import holder.RegistryHolder

import host.HostView

import impl.SyntheticClass

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection

import listener.ListenerTarget

import locals.UiLocals

import lookup.MissingClassFactory

import markers.TypeMarker

import metadata.NameTable

import nodes.ChainNode

import names.Identifier

import nodes.CompositionLocals
import nodes.NodeDrawScope

import outcome.ErrorOutcome
import outcome.FailureOutcome
import outcome.ResultOutcome

import pipe.ValueSink

import prefs.PreferencesSpec

import protos.EntryProto
import proto.ProtoType

import providers.ProviderLambda

import reflection.ArgumentTypeLambda
import reflection.MemberFormatters
import reflection.ReflectedFunction
import reflection.ReflectedType
import reflection.SignatureMapper
import reflection.TypeInitLambda

import refinement.RefinedConstructor

import registry.RegistryKey
import registry.StateRegistry

import resolvecomponents.JavaResolverComponents
import resolution.TypeParameterSource

import resources.ResourceSet

import runtime.ReadRecorder
import runtime.ObservableValue

import screen.ScreenConfig
import screen.ScreenHost
import screen.ScreenRenderer

import screens.PrimaryFragment
import screens.SecondaryFragment

import scopes.ClassScope

import state.StateChange

import storage.Storage

import style.StyleResolver

import tasks.DeliveryRunnable

import tracking.ChangeListener
import tracking.ListenerRegistration

import tree.TreeNode

import typecheck.TypeRefiner

import types.KotlinType
import types.DeferredType
import types.ProjectionKind
import types.RefinableType

import wrapper.ListenerWrapper

/** Runs one of several bodies, selected by [kind], on the captured [receiver] and [argument]. */
class BranchingLambda(kind: Int, receiver: Any?, argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Branch selector; it is read on every invoke and never changes, so one instance always runs
     * the same branch.
     */
    val kind: Int
    /**
     * Object the selected branch acts on; its expected type differs per branch, so it is stored
     * untyped.
     */
    val receiver: Any?
    val argument: Any?

    constructor(ref: Ref.ObjectRef<Any?>, node: ChainNode, kind: Int) : this(kind, node, ref)

    /**
     * Called with no arguments and dispatches on kind each time, so side-effecting branches repeat
     * their effect on every call.
     */
    override fun invoke(): Any? {
        // Any kind outside 0..28 falls to the else branch, which copies a LazyClassDescriptor.
        when (kind) {
            0 -> {
                // Codes 0 to 3 each hand a runnable wrapping the argument to the controller's
                // callback executor, and return whatever execute returns; the leading integer
                // chooses the runnable's variant.
                return (receiver as CallbackController).callbackExecutor().execute(DeliveryRunnable(3, receiver, argument as Ref.ObjectRef<*>))
            }

            1 -> {
                return (receiver as CallbackController).callbackExecutor().execute(ControllerRunnable(receiver as CallbackController, argument as ErrorOutcome, 1))
            }

            2 -> {
                return (receiver as CallbackController).callbackExecutor().execute(DeliveryRunnable(4, receiver, argument as FailureOutcome))
            }

            3 -> {
                return (receiver as CallbackController).callbackExecutor().execute(DeliveryRunnable(5, receiver, argument as ResultOutcome))
            }

            4 -> {
                val entries = (receiver as SlotSet).elements
                val metadata = (receiver as SlotSet).metadata
                // Stops two words short of the end of metadata, so the final metadata word is
                // never scanned.
                val last = metadata.size - 2
                // Visits every element stored in a full slot of the metadata groups.
                if (0 <= last) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // When this mask test holds for the whole 64-bit word, its bytes are
                        // skipped without being examined one by one.
                        if ((slot.inv() shl 7) and slot and -9187201950435737472L == -9187201950435737472L) {
                        } else {
                            // Gives 8 for every word before last and 7 for last itself. For
                            // example, index 0 and last 1 give (−1).inv() = 0, shifted to 0, so 8;
                            // index 1 gives (0).inv() = −1, unsigned-shifted to 1, so 7.
                            val slotCount = 8 - (index - last).inv().ushr(31)
                            for (i in 0..<slotCount) {
                                // Each byte of the word describes one slot, lowest byte first; a
                                // value below 128 marks a slot whose element is recorded.
                                if (((slot and 255L) < 128L)) {
                                    // Word index times 8 plus the byte position maps the slot to
                                    // its element, so word 2, byte 3 reads entries[19].
                                    val key = entries[(index shl 3) + i]
                                    (argument as ReadRecorder).recordRead(key)
                                }
                                slot = slot shr 8
                            }
                            // Only the last word yields a count other than 8, so this exits right
                            // after scanning it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index == last) {
                            break
                        }
                        ++index
                    }
                }
                return Unit
            }

            5 -> {
                // Mode 0 is Context.MODE_PRIVATE; the argument string is used directly as the
                // preferences file name.
                return (receiver as Context).getSharedPreferences(argument as String, 0)
            }

            6 -> {
                // The file name is the spec's name plus a fixed suffix, so a spec named "settings"
                // resolves "settings.preferences_pb".
                return StoreFiles.resolve(receiver as Context, (argument as PreferencesSpec).name.plus(".preferences_pb"))
            }

            7 -> {
                // Uses the lazily created owner's factory when that owner provides one, otherwise
                // the fragment's; the hard cast to ViewModelStoreOwner throws if the lazy value is
                // not one.
                return ((argument as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as PrimaryFragment).defaultViewModelProviderFactory
            }

            8 -> {
                return ((argument as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SecondaryFragment).defaultViewModelProviderFactory
            }

            9 -> {
                (receiver as EventNode).handler.invoke(argument as EventData)
                return Unit
            }

            10 -> {
                (argument as Ref.ObjectRef<Any?>).element = (receiver as TreeNode).resolve()
                return Unit
            }

            11 -> {
                (((receiver as ListenerWrapper).target as ListenerTarget).accept(argument as StateChange))
                return Unit
            }

            12 -> {
                // The proto's names are looked up in the name table held as the second element of
                // the source's pair.
                return ((receiver as DeserializedSource).parts.first as Components).annotationLoader.loadForType(
                    argument as ProtoType, (receiver as DeserializedSource).parts.second as NameTable
                )
            }

            13 -> {
                // The loaded annotations are copied into a new list before being returned.
                return ((receiver as ClassScope).context.components as Components).annotationLoader.loadForMember(
                    (receiver as ClassScope).owner, (argument as EntryProto)
                ).toList()
            }

            14 -> {
                (receiver as ValueSink).push(argument)
                return Unit
            }

            15 -> {
                (receiver as OutlineNode).outline =
                    (receiver as OutlineNode).shape.createOutline_Pq9zytI((argument as NodeDrawScope).canvas.size(),
                        (argument).layoutDirection,
                        argument)
                return Unit
            }

            16 -> {
                // Whatever value the local currently holds at this node is written into the shared
                // reference for the caller.
                val value = CompositionLocals.currentValueOf(
                    receiver as LocalReaderNode, UiLocals.key
                )
                (argument as Ref.ObjectRef<Any?>).element = value
                return Unit
            }

            17 -> {
                // The deferred computation is invoked on every call, not cached here.
                val type = ((argument as DeferredType).computation as Function0<*>).invoke() as TypeMarker
                receiver as TypeRefiner
                return type as KotlinType
            }

            18 -> {
                val supertypes =
                    ((receiver as RefinedConstructor).supertypes as Lazy<*>).value as List<RefinableType>? ?: emptyList()
                return supertypes.map { it.refine(argument as TypeRefiner) }
            }

            19 -> {
                val function = receiver as ReflectedFunction
                val container = function.container
                val name = argument as String
                val signature = function.signature
                // The name "<init>" selects constructors; any other name selects functions with
                // that identifier.
                val members = (if (name == "<init>") container.constructors().toList()
                    else container.functionsNamed(Identifier.of(name))) as Iterable<*>
                val allFound = members.filter { SignatureMapper.signatureOf(it as FunctionDeclaration).asString() == signature }
                // Exactly one member must match the signature; none or several both throw, listing
                // every candidate or noting "no members found" when the container has none.
                if (allFound.size != 1) {
                    val allMembers = members.joinToString("\n", transform = MemberFormatters.describe)
                    throw ReflectionInternalError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (allMembers.isEmpty()) " no members found" else "\n$allMembers")
                    )
                }
                return allFound.single() as FunctionDeclaration
            }

            20 -> {
                val argumentList = (receiver as ReflectedType).type.arguments()
                // An empty argument list returns at once, without creating the shared lazy.
                return if (argumentList.isEmpty()) emptyList<KTypeProjection>() else {
                    // One lazy is shared by all argument types built below, so they reuse a single
                    // value; PUBLICATION mode lets concurrent first reads each compute it but
                    // publishes only one result.
                    val javaTypeArguments = lazy(
                        LazyThreadSafetyMode.PUBLICATION, TypeInitLambda(
                            receiver as ReflectedType, 0
                        )
                    )

                    argumentList.mapIndexed { index, typeProjection ->
                        if (typeProjection.isStar()) KTypeProjection.STAR
                        else {
                            val type = ReflectedType(
                                typeProjection.type,
                                if ((argument as Function0<*>?) == null) null
                                else ArgumentTypeLambda(receiver as ReflectedType, index, javaTypeArguments)
                            )
                            // Declaration-site variance maps to projection kind: invariant stays
                            // invariant, in becomes contravariant, out becomes covariant; star
                            // projections were already returned as STAR.
                            when (typeProjection.projection()) {
                                ProjectionKind.INVARIANT -> KTypeProjection.invariant(type)
                                ProjectionKind.IN_VARIANCE -> KTypeProjection.contravariant(type)
                                ProjectionKind.OUT_VARIANCE -> KTypeProjection.covariant(type)
                            }
                        }
                    }
                }
            }

            21 -> {
                (receiver as HostView).onNodeChanged(argument as ChainNode)
                return Unit
            }

            22 -> {
                val tracker = (receiver as ListenerRegistration).tracker
                val listener = argument as ChangeListener
                // Removal and the emptiness check happen under the tracker's lock, so a concurrent
                // add cannot slip in between them.
                synchronized(tracker.lock) {
                    // Tracking stops only when this call actually removed the listener and left
                    // the set empty; removing an absent listener does nothing, so a repeated
                    // removal never stops tracking twice.
                    if ((tracker.listeners as LinkedHashSet<Any?>).remove(listener) &&
                        (tracker.listeners as LinkedHashSet<Any?>).isEmpty()
                    ) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }

            23 -> {
                // Builds "@", the class's canonical name, then the map entries joined by ", "
                // inside parentheses, so an empty map ends in "()".
                return StringBuilder().apply {
                    append('@')
                    append((receiver as Class<*>).canonicalName)
                    (argument as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = EntryRenderer.render)
                }.toString()
            }

            24 -> {
                // Reads the current config and the host's current resources on each call, so every
                // renderer reflects the latest values.
                val config = (receiver as ObservableValue<*>).value as ScreenConfig
                val host = argument as ScreenHost
                val resources = host.owner.resourcesState.value as ResourceSet
                return ScreenRenderer(host, config, StyleResolver(resources, config))
            }

            25 -> {
                // The registry holder starts with an empty map of saved values.
                return RegistryHolder(receiver as StateRegistry, emptyMap(), argument as RegistryKey)
            }

            26 -> {
                val factory = receiver as InterfaceFactory
                val module = factory.module
                val container = factory.containerProvider.invoke(module) as Container
                val storage = argument as Storage
                // Builds an abstract interface whose only supertype is the module's Any type,
                // named by the factory's fixed interface name.
                val syntheticClass = SyntheticClass(
                    container,
                    InterfaceFactory.interfaceName,
                    ClassModality.ABSTRACT,
                    ClassCategory.INTERFACE,
                    listOf(module.builtIns.anyType()),
                    storage
                )
                // Initialization needs the finished class object, because its member scope refers
                // back to it, so it must follow construction and come before the class is
                // returned.
                syntheticClass.initialize(InterfaceScope(storage, syntheticClass), emptySet(), null)
                return syntheticClass
            }

            27 -> {
                val builtIns = receiver as PlatformBuiltIns
                // Reuses the built-ins module and passes a provider lambda built over the same
                // built-ins.
                return CustomizerFactory(
                    builtIns.builtInsModule, argument as Storage, ProviderLambda(builtIns, 11)
                )
            }

            28 -> {
                val customizer = receiver as CustomizerFactory
                val module = customizer.settings().module
                val key = InterfaceFactory.classKey
                val ownerModule = customizer.settings().module
                // Finds the class by the factory's fixed key, creating it through the fallback
                // factory if lookup fails, and returns its default type.
                return ClassLookup.find(
                    module, key, MissingClassFactory(argument as Storage, ownerModule)
                ).defaultType()
            }

            else -> {
                val declaration = receiver as LazyClassDescriptor
                val context = declaration.context
                // Every component below is copied into a new components object, leaving the
                // original context untouched.
                val components = context.components as JavaResolverComponents
                val storage = components.storage
                val typeRefiner = components.typeRefiner
                val typeAttributes = components.typeAttributes
                val classFinder = components.classFinder
                val binaryClassFinder = components.binaryClassFinder
                val deserializer = components.deserializer
                val signatureHandler = components.signatureHandler
                val errorSink = components.errorSink
                val propertyHandler = components.propertyHandler
                val samSupport = components.samSupport
                val sourceSink = components.sourceSink
                val moduleResolver = components.moduleResolver
                val partProvider = components.partProvider
                val loopChecker = components.loopChecker
                val lookupTracker = components.lookupTracker
                val module = components.module
                val reflectionTypes = components.reflectionTypes
                val qualifierResolver = components.qualifierResolver
                val enhancement = components.enhancement
                val typeChecker = components.typeChecker
                val settings = components.settings
                val extraPartProvider = components.extraPartProvider
                // The constructor order differs from the read order: typeRefiner and
                // typeAttributes go after settings, so reordering these arguments changes which
                // slot gets which value.
                val copiedComponents = JavaResolverComponents(
                    storage, classFinder, binaryClassFinder, deserializer, signatureHandler, errorSink,
                    propertyHandler, samSupport, sourceSink, moduleResolver, partProvider, loopChecker,
                    lookupTracker, module, reflectionTypes, qualifierResolver, enhancement, typeChecker,
                    settings, typeRefiner, typeAttributes, extraPartProvider
                )
                val lazyQualifiers = context.lazyQualifiers
                val typeParameterSource = context.typeParameterSource as TypeParameterSource
                // The new context shares the original's type parameter source and lazy qualifiers.
                val copiedContext = ResolverContext(copiedComponents, typeParameterSource, lazyQualifiers as Lazy<*>)
                // Keeps the original's containing declaration and Java class but attaches the
                // given class declaration.
                return LazyClassDescriptor(
                    copiedContext,
                    declaration.containingDeclaration,
                    declaration.jClass,
                    argument as ClassDeclaration
                )
            }
        }
    }

    init {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }
}
