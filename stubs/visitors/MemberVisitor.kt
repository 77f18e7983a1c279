// Stands for kotlin-reflect's member visitor that collects annotations per member signature.
package visitors

import loader.AnnotationLoader
import loader.ArgumentVisitor
import membersignatures.MemberSignature
import names.Identifier
import reflectruntime.ReflectAnnotationSource

class MemberVisitor(
    val loader: AnnotationLoader,
    val memberAnnotations: HashMap<Any, Any?>,
    val propertyConstants: HashMap<Any, Any?>
) {
    fun visitMethod(name: Identifier, desc: String) = MethodVisitor(this, MemberSignature(name.asString() + desc))

    class MethodVisitor(val owner: MemberVisitor, private val signature: MemberSignature) {
        val annotations = ArrayList<Any>()
        private val parameterAnnotations = LinkedHashMap<Int, ArrayList<Any>>()

        fun visitParameterAnnotation(index: Int, classId: String, source: ReflectAnnotationSource): ArgumentVisitor? =
            owner.loader.loadAnnotation(classId, source, parameterAnnotations.getOrPut(index) { ArrayList() })

        fun visitEnd() {
            if (annotations.isNotEmpty()) owner.memberAnnotations[signature] = annotations
            // Parameter lists are stored only here, if non-empty; kotlin-reflect stores each one
            // in memberAnnotations when it is first visited.
            parameterAnnotations.forEach { (index, list) ->
                if (list.isNotEmpty()) owner.memberAnnotations[MemberSignature(signature.signature + "@" + index)] = list
            }
        }
    }
}
