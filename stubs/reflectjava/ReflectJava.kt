// Stands for kotlin-reflect's reflection-backed Java model: classes, methods and JVM descriptors.
package reflectjava

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import names.Identifier

object ReflectClassUtil {
    private val primitives = mapOf(
        "boolean" to "Z", "byte" to "B", "char" to "C", "short" to "S", "int" to "I",
        "long" to "J", "float" to "F", "double" to "D", "void" to "V"
    )

    fun descriptor(klass: Class<*>): String = when {
        klass.isPrimitive -> primitives.getValue(klass.name)
        klass.isArray -> "[" + descriptor(klass.componentType)
        else -> "L" + klass.name.replace('.', '/') + ";"
    }

    /**
     * This gives the slash-separated binary name, whereas kotlin-reflect builds a ClassId that
     * reaches nested classes through their declaring class.
     */
    fun classId(klass: Class<*>): String = klass.name.replace('.', '/')
}

class ReflectClass(private val klass: Class<*>) {
    fun fqName() = Identifier.of(klass.name)
}

class ReflectClassifierType(type: Type) {
    val classifier: Any = if (type is Class<*>) ReflectClass(type) else type
}

class ReflectValueParameter(val type: ReflectClassifierType)

class ReflectMethod(private val method: Method) {
    fun member(): Member = method

    fun name() = Identifier.of(method.name)

    fun valueParameters() = method.genericParameterTypes.map { ReflectValueParameter(ReflectClassifierType(it)) }
}
