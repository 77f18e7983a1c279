// Stands for kotlin-reflect built-in class lookup and the annotation retention kinds.
package builtins

typealias RetentionKind = AnnotationRetention

class BuiltinRef(val owner: Owner, val name: String) {
    class Owner(private val classes: Map<String, Class<*>>) {
        fun lookup(name: String): BuiltinClass = BuiltinClass(classes.getValue(name))
    }

    class BuiltinClass(private val javaClass: Class<*>) {
        fun defaultType(): String = javaClass.kotlin.qualifiedName ?: javaClass.name
    }
}
