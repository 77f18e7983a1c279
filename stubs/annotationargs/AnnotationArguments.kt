// Stands for kotlin-reflect's reader of an annotation's arguments.
package annotationargs

import loader.ArgumentVisitor

object AnnotationArguments {
    fun read(visitor: ArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
        annotationType.declaredMethods.sortedBy { it.name }.forEach { visitor.visit(it.name, it.invoke(annotation)) }
    }
}
