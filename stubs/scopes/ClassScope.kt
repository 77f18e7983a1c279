// Stands for kotlin-reflect's DeserializedClassDescriptor (its deserialization context and proto container) and DeserializedAnnotations.
package scopes

import components.DeserializationContext
import storage.Storage

open class ClassScope(val context: DeserializationContext, val owner: Any?)

class LazyAnnotations(val storage: Storage, compute: () -> Any?) {
    val annotations: List<*> by lazy { compute() as List<*> }
}
