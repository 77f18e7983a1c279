// Stands for kotlin-reflect's LazyJavaClassDescriptor.
package javaclass

import descriptors.ClassDeclaration
import resolvecontext.ResolverContext

class LazyClassDescriptor(
    val context: ResolverContext,
    val containingDeclaration: Any?,
    val jClass: Any?,
    val additionalSupertype: ClassDeclaration?,
) {
    /**
     * Stays null until set from outside, unlike kotlin-reflect's LazyJavaClassDescriptor, which
     * builds its own member scope.
     */
    var mainScope: Any? = null
}
