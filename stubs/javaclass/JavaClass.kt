// Stands for kotlin-reflect's lazy Java class descriptor, its member scope and member index.
package javaclass

import reflectjava.ReflectMethod

class LazyClassDescriptor(val context: Any?, val jClass: Class<*>, val additionalSupertype: Any?, val mainScope: Any?)

class ClassMemberScope(
    val context: Any?,
    val descriptor: LazyClassDescriptor,
    val jClass: Class<*>,
    val skipRefinement: Boolean,
    val mainScope: Any?
)

class MemberIndex(private val filter: (ReflectMethod) -> Boolean) {
    fun memberFilter(method: ReflectMethod) = filter(method)
}
