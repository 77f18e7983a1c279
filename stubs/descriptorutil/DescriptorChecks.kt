// Stands for kotlin-reflect's descriptor utilities that resolve a class declaration.
package descriptorutil

import descriptors.ClassDeclaration

object DescriptorChecks {
    val resolved = ArrayList<ClassDeclaration>()

    fun resolve(declaration: ClassDeclaration): ClassDeclaration {
        resolved.add(declaration)
        return declaration
    }
}
