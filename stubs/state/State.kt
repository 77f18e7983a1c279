// Stands for the Compose runtime state holders.
package state

import runtime.ObservableState

open class MutableState(override var value: Any?) : ObservableState
