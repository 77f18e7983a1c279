// Stands for the payment SDK's list component delegate and its submit handler.
package listdelegate

import listitems.SelectableItem
import liststate.ListComponentState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

open class DefaultListDelegate {
    val stateFlow = MutableStateFlow(ListComponentState(null))
    val submitHandler = SubmitHandler()

    fun updateState(update: (Any?) -> Any?) {
        stateFlow.value = ListComponentState(update(stateFlow.value.selected) as SelectableItem?)
    }
}

class SubmitHandler {
    val submitted = MutableSharedFlow<ListComponentState>(replay = 1)

    fun submit(state: ListComponentState) {
        submitted.tryEmit(state)
    }
}
