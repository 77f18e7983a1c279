// Stands for kotlin-reflect's Java class member scope and member index.
package javaclass

import reflectjava.ReflectMethod
import resolvecontext.ResolverContext

class ClassMemberScope(
    val context: ResolverContext,
    val descriptor: LazyClassDescriptor,
    val jClass: Any?,
    val skipRefinement: Boolean,
    val mainScope: Any?
)

class MemberIndex(private val filter: (ReflectMethod) -> Boolean) {
    fun memberFilter(method: ReflectMethod) = filter(method)
}
