// Stands for kotlin-reflect's type deserializer: its components and name table.
package deserialization

import components.Components
import metadata.NameTable

class DeserializedSource(val parts: Pair<Components, NameTable>)
