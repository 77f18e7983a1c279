// Stands for kotlin-reflect's binary annotation loader and its argument visitor.
package loader

import reflectruntime.ReflectAnnotationSource

class ArgumentVisitor(val classId: String) {
    val arguments = LinkedHashMap<String, Any?>()

    fun visit(name: String, value: Any?) {
        arguments[name] = value
    }
}

class AnnotationLoader(private val skippedClassIds: Set<String>) {
    fun loadAnnotation(classId: String, source: ReflectAnnotationSource, result: MutableList<Any>): ArgumentVisitor? {
        if (classId in skippedClassIds) return null
        // Adds the visitor itself at once; kotlin-reflect adds a built annotation when visiting
        // ends.
        return ArgumentVisitor(classId).also { result.add(it) }
    }
}
