// Stands for kotlin-reflect's deserialization components and context (DeserializationComponents, DeserializationContext).
package components

import metadata.NameTable
import protos.EntryProto
import proto.ProtoType
import storage.Storage

interface AnnotationLoader {
    fun loadForType(type: ProtoType, names: NameTable): List<Any?>

    fun loadForMember(owner: Any?, member: EntryProto): Iterable<Any?>
}

class Components(val storage: Storage, val annotationLoader: AnnotationLoader)

class DeserializationContext(val components: Components, val nameResolver: NameTable)
