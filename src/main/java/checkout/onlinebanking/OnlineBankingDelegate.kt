package checkout.onlinebanking

import androidx.lifecycle.LifecycleOwner

/** What the online-banking view and its host need of the component behind it. */
interface OnlineBankingDelegate {
    val componentConfiguration: H7.e_2
    val sessionStateFlow: Gi.h_2
    val paymentType: String
    val termsState: Gi.h_2
    val openTermsState: Gi.h_2
    val isReadyToSubmit: Boolean

    fun initialize(coroutineScope: Di.F_2)

    fun observeState(lifecycleOwner: LifecycleOwner, stateObserver: o3.a_2?, callback: lh.k?)

    fun dispose()

    fun isFinished(): Boolean

    fun submitPayment()
}

/** The session state before any session step has run. */
object InitialSessionState : db.i_2()
