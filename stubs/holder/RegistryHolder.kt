// Stands for Compose saveable-state's per-key registry holder.
package holder

import registry.RegistryKey
import registry.StateRegistry

class RegistryHolder(val parent: StateRegistry, val restored: Map<String, List<Any?>>, val key: RegistryKey)
