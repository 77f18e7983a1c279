// Stands for kotlin-reflect's DeserializedClassDescriptor: its deserialization context and proto container.
package scopes

import components.DeserializationContext

open class ClassScope(val context: DeserializationContext, val owner: Any?)
