// Stands for the Compose runtime state holders.
package state

import runtime.ObservableValue

open class MutableState(override var value: Any?) : ObservableValue<Any?>
