// Stands for the payment SDK's payment observer repository (b adds the observers of a lifecycle owner, d removes them) and Play services' Wallet.API.
package wallet

import androidx.lifecycle.LifecycleOwner

class PaymentObservers(val id: Int) {
    var observed: List<Any?> = emptyList()
        private set

    fun b(state: Any?, results: Any?, submits: Any?, owner: LifecycleOwner, observer: o3.a_2?, callback: lh.k?) {
        observed = listOf(state, results, submits, owner, observer, callback)
    }

    fun d() {
        observed = emptyList()
    }
}

object WalletApis {
    @JvmField
    val api = Any()
}
