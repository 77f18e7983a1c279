// Stands for kotlin-reflect's class and function descriptors, and the synthetic descriptor of an enum entry.
package descriptors

import caching.CacheSource
import names.Identifier
import scopes.ClassScope
import scopes.LazyAnnotations
import sources.SourceElements
import storage.Storage

interface ClassDeclaration {
    fun defaultType(): Any?
}

interface FunctionDeclaration : CallableDeclaration {
    val name: Identifier
    val jvmDescriptor: String
}

/**
 * Only keeps its arguments; kotlin-reflect's create builds a full class descriptor for the entry.
 */
class LazyDescriptor private constructor(
    val storage: Storage,
    val owner: ClassScope,
    val name: Identifier,
    val memberNames: CacheSource,
    val annotations: LazyAnnotations,
    val source: SourceElements,
) {
    companion object {
        @JvmStatic
        fun create(storage: Storage, owner: ClassScope, name: Identifier, memberNames: CacheSource, annotations: LazyAnnotations, source: SourceElements) =
            LazyDescriptor(storage, owner, name, memberNames, annotations, source)
    }
}
