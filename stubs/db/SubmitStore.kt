// Stands for the payment SDK's submit handler kept in the saved state (StateContainer, minified H_2), the session state with no step pending (i_2) and list adapter (n_2).
package db

import Gi.C0_2
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import com.adyen.checkout.components.core.PaymentComponentState

/** Valid states go to the submit flow (d); an invalid one is kept as the UI event (h). */
class StateContainer(val savedStateHandle: SavedStateHandle) {
    private val submitted = Channel<Any?>(Channel.BUFFERED)
    val d = submitted.receiveAsFlow()
    val f = MutableStateFlow<Any?>(null)
    val h = MutableStateFlow<Any?>(null)
    var stateFlow: C0_2? = null
        private set

    fun a(scope: CoroutineScope, flow: C0_2) {
        stateFlow = flow
    }

    fun b(state: PaymentComponentState) {
        if (state.isValid) submitted.trySend(state) else h.value = state
    }
}

typealias H_2 = StateContainer

open class i_2

class n_2<T>(val c: List<T>)
