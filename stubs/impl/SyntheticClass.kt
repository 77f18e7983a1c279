// Stands for kotlin-reflect's ClassDescriptorImpl: a class made in code, initialized with its scope afterwards.
package impl

import declarations.ClassCategory
import declarations.ClassModality
import descriptors.ClassDeclaration
import names.Identifier
import storage.Storage

class SyntheticClass(
    val container: Any?,
    val name: Identifier,
    val modality: ClassModality,
    val category: ClassCategory,
    val supertypes: List<Any?>,
    val storage: Storage,
) : ClassDeclaration {
    var memberScope: Any? = null
    var constructors: Set<Any?> = emptySet()

    /**
     * kotlin-reflect's descriptor also keeps the primary constructor; this stub drops it.
     */
    fun initialize(memberScope: Any?, constructors: Set<Any?>, primaryConstructor: Any?) {
        this.memberScope = memberScope
        this.constructors = constructors
    }

    override fun defaultType(): Any? = name.asString()
}
