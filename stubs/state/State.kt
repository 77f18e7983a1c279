// Stands for the Compose runtime state holders.
package state

open class MutableState(var value: Any?)
