// Stands for the payment SDK's payment observer repository and Play services' Wallet.API.
package wallet

class PaymentObservers(val id: Int)

object WalletApis {
    @JvmField
    val api = Any()
}
