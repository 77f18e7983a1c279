// Stand-in for a phone-number component delegate publishing its UI state.
package phonelogic

import kotlinx.coroutines.flow.MutableStateFlow

class DefaultPhoneDelegate(initial: Any?) {
    val outputState = MutableStateFlow(initial)
}
