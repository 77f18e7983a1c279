// Stands for a holder of a boolean live state.
package state

class StateHolder {
    val liveData = FlagState()
}

class FlagState {
    var value = false
        private set

    fun setState(state: Boolean) {
        value = state
    }
}
