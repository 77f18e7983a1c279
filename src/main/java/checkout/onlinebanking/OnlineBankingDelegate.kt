package checkout.onlinebanking

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** What the online-banking view and its host need of the component behind it. */
interface OnlineBankingDelegate {
    val componentConfiguration: H7.e_2
    val sessionStateFlow: StateFlow<Any?>
    val paymentType: String
    val termsState: StateFlow<Any?>
    val openTermsState: StateFlow<Any?>
    val isReadyToSubmit: Boolean

    fun initialize(coroutineScope: CoroutineScope)

    fun observeState(lifecycleOwner: LifecycleOwner, stateObserver: o3.a_2?, callback: lh.k?)

    fun dispose()

    fun isFinished(): Boolean

    fun submitPayment()
}

/** The session state before any session step has run. */
object InitialSessionState : db.i_2()
