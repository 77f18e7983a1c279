// Stands for kotlin-reflect's runtime: function and type wrappers, the JVM signature mapper and member rendering.
package reflection

import app.lambdas.BranchingLambda
import descriptors.FunctionDeclaration
import names.Identifier
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import types.KotlinType

class MemberContainer(private val name: String, private val members: List<FunctionDeclaration>) {
    fun constructors() = members.filter { it.name.asString() == "<init>" }

    fun functionsNamed(name: Identifier) = members.filter { it.name == name }

    override fun toString() = name
}

class ReflectedFunction(val container: MemberContainer, val signature: String)

class JvmSignature(private val text: String) {
    fun asString() = text
}

object SignatureMapper {
    fun signatureOf(function: FunctionDeclaration) = JvmSignature(function.name.asString() + function.jvmDescriptor)
}

object MemberFormatters {
    val describe: (Any?) -> CharSequence = { "fun " + SignatureMapper.signatureOf(it as FunctionDeclaration).asString() }
}

class ReflectedType(val type: KotlinType, val computeJavaType: (() -> Any?)?) : KType {
    /**
     * This is always null and the type is never nullable, whereas kotlin-reflect's KTypeImpl
     * derives the classifier and nullability from the Kotlin type.
     */
    override val classifier: KClassifier? get() = null
    override val arguments: List<KTypeProjection>
        get() = BranchingLambda(20, this, computeJavaType).invoke() as List<KTypeProjection>
    override val isMarkedNullable get() = false
    override val annotations get() = emptyList<Annotation>()

    override fun toString() = type.toString()
}

class TypeInitLambda(private val type: ReflectedType, private val id: Int) : () -> Any? {
    override fun invoke(): Any? =
        (type.computeJavaType!!.invoke() as? ParameterizedType)?.actualTypeArguments?.toList() ?: emptyList<Any?>()
}

class ArgumentTypeLambda(private val type: ReflectedType, private val index: Int, private val javaArguments: Lazy<*>) : () -> Any? {
    override fun invoke(): Any? = (javaArguments.value as List<*>)[index]
}
