// Stands for Compose saveable-state's registry and its key.
package registry

open class StateRegistry

class RegistryKey(val name: String)
