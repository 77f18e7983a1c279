/*
 * Checks DropInCallbackHandler kinds that work on class metadata: loading annotations from a class
 * file, filtering reflected methods, building a class member scope, resolving a declaration's
 * default type, spreading qualifiers onto type arguments, and picking a value parameter by
 * position. Annotated is the fixture the annotation loader reads, and each Tag value names the
 * place it was put. context is one resolver context built almost entirely from nulls plus a real
 * QualifierResolver, and both the scope test and the qualifier tests use it.
 */
package app.dropin

import descriptorimpl.ValueParameterImpl
import descriptors.ClassDeclaration
import descriptors.FunctionDeclaration
import descriptorutil.DescriptorChecks
import enhancement.TypeAndQualifiers
import javaclass.ClassMemberScope
import javaclass.LazyClassDescriptor
import javaclass.MemberIndex
import javatypes.RawJavaType
import loader.AnnotationLoader
import loader.ArgumentVisitor
import membersignatures.MemberAnnotations
import membersignatures.MemberSignature
import names.Identifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import reflectjava.ReflectMethod
import reflectruntime.KotlinClassFile
import resolvecomponents.JavaResolverComponents
import resolvecomponents.QualifierResolver
import resolution.TypeParameterSource
import resolvecontext.ResolverContext
import signature.QualifierComputation
import typecheck.TypeRefiner
import types.KotlinType
import types.TypeArgument
import types.ProjectionKind
import types.TypeConstructor
import types.UnwrappedType

/**
 * The value names where the annotation sits, so the values found under each signature show exactly
 * what the loader attached there.
 */
annotation class Tag(val value: String)

/**
 * The loader below is told to skip this annotation, so it must not appear in any result.
 */
annotation class Skipped

/**
 * b carries both Skipped and Tag, so only "second" should be reported at its position.
 */
class Annotated @Tag("ctor") constructor(@Tag("first") val a: Int, @Skipped @Tag("second") b: String) {
    /**
     * The field: target puts Tag on the backing field, and JvmField exposes the field without
     * accessors, so it is reported under "count#I".
     */
    @field:Tag("field")
    @JvmField
    var count: Int = b.length

    @Tag("method")
    fun run(@Tag("arg") times: Long): String = "$a$times"
}

class ReflectionKindsTest {
    /**
     * let binds a single null as n, which fills every component slot these tests do not touch.
     */
    private val context = null.let { n ->
        val components = JavaResolverComponents(n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, QualifierResolver(), n, n, n, n, n, n)
        ResolverContext(components, object : TypeParameterSource {}, lazy { n })
    }

    /**
     * Reads the annotation list stored for one member signature and returns each entry's "value"
     * argument.
     */
    private fun tags(annotations: MemberAnnotations, signature: String) =
        (annotations.memberAnnotations[MemberSignature(signature)] as List<*>).map { (it as ArgumentVisitor).arguments["value"] }

    @Test
    fun e7_reflectionKinds() {
        val loader = AnnotationLoader(setOf("app/dropin/Skipped"))
        val annotations = DropInCallbackHandler(loader, 13).invoke(KotlinClassFile(Annotated::class.java)) as MemberAnnotations
        assertEquals(listOf("method"), tags(annotations, "run(J)Ljava/lang/String;"))
        assertEquals(listOf("arg"), tags(annotations, "run(J)Ljava/lang/String;@0"))
        assertEquals(listOf("ctor"), tags(annotations, "<init>(ILjava/lang/String;)V"))
        // Parameter index 1 is b; Skipped is filtered out, leaving only "second".
        assertEquals(listOf("second"), tags(annotations, "<init>(ILjava/lang/String;)V@1"))
        assertEquals(listOf("field"), tags(annotations, "count#I"))
        assertTrue(annotations.propertyConstants.isEmpty())

        // The index accepts every method whose name is not isEmpty.
        val index = MemberIndex { it.name().asString() != "isEmpty" }
        val kept = listOf(
            Collection::class.java.getMethod("size"),
            Collection::class.java.getMethod("isEmpty"),
            Collection::class.java.getMethod("hashCode"),
            Collection::class.java.getMethod("equals", Any::class.java),
            String::class.java.getMethod("hashCode")
        ).map { DropInCallbackHandler(index, 1).invoke(ReflectMethod(it)) }
        // size and String.hashCode are kept, isEmpty is rejected by the index, and hashCode and
        // equals declared on Collection are also rejected.
        assertEquals(listOf(true, false, false, false, true), kept)

        val descriptor = LazyClassDescriptor(context, "pkg", String::class.java, null).apply { mainScope = "main scope" }
        // Kind 2 builds a ClassMemberScope that keeps the descriptor's context, the descriptor,
        // its Java class and its main scope, with skipRefinement false.
        val scope = DropInCallbackHandler(descriptor, 2).invoke(TypeRefiner()) as ClassMemberScope
        assertEquals(listOf(context, descriptor, String::class.java, false, "main scope"),
            listOf(scope.context, scope.descriptor, scope.jClass, scope.skipRefinement, scope.mainScope))

        val declaration = object : ClassDeclaration { override fun defaultType() = null }
        // A declaration whose default type is null yields null, yet it is still recorded as the
        // last entry in DescriptorChecks.resolved.
        assertNull(DropInCallbackHandler(declaration, null, null, null).invoke(TypeRefiner()))
        assertSame(declaration, DescriptorChecks.resolved.last())

        val argument = UnwrappedType("String", emptyList(), TypeConstructor(emptyList()), listOf("NotNull"))
        val type = KotlinType("Map", listOf(TypeArgument(argument, ProjectionKind.INVARIANT), TypeArgument(KotlinType("Any"), null)), TypeConstructor(listOf("T", "U")), emptyList())
        val computation = QualifierComputation(true, context)
        // Each type argument of the Map gets its own TypeAndQualifiers, paired by position with
        // the constructor's parameters T and U.
        val enhanced = DropInCallbackHandler(computation, 10).invoke(TypeAndQualifiers(type, setOf("ReadOnly"), null)) as List<*>
        val (first, second) = enhanced.map { it as TypeAndQualifiers }
        // The first argument gets the outer "ReadOnly" plus its own "NotNull".
        assertEquals(listOf(argument, setOf("ReadOnly", "NotNull"), "T"), listOf(first.type, first.qualifiers, first.typeParameter))
        // The second argument has no projection kind, so its type is null, though it still takes
        // the outer "ReadOnly" and parameter U.
        assertEquals(listOf(null, setOf("ReadOnly"), "U"), listOf(second.type, second.qualifiers, second.typeParameter))

        val function = object : FunctionDeclaration {
            override val name = Identifier.of("f")
            override val jvmDescriptor = "(ILjava/lang/String;)V"
            override fun valueParameters() = listOf(ValueParameterImpl(0, "Int"), ValueParameterImpl(1, "String"))
        }
        // Kind 11 returns the function's own parameter at the given index: index 1 yields the
        // declared "String", not the given "Long".
        assertEquals("String", DropInCallbackHandler(ValueParameterImpl(1, "Long"), 11).invoke(function))
    }

    @Test
    fun rawTypesAreSkippedOnlyWhenAsked() {
        val raw = RawJavaType("List", listOf(TypeArgument(KotlinType("Any"), null)), TypeConstructor(listOf("E")))
        val input = TypeAndQualifiers(raw, emptySet(), null)
        // When the flag is true a raw type yields null; when false it yields one entry for its
        // single argument.
        assertNull(DropInCallbackHandler(QualifierComputation(true, context), 10).invoke(input))
        assertEquals(1, (DropInCallbackHandler(QualifierComputation(false, context), 10).invoke(input) as List<*>).size)
        // A missing type yields null whatever the flag.
        assertNull(DropInCallbackHandler(QualifierComputation(false, context), 10).invoke(TypeAndQualifiers(null, emptySet(), null)))
    }
}
