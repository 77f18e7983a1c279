// Stands for the gift-card SDK's balance statuses.
package balanceresult

import com.adyen.checkout.components.core.Amount

sealed class BalanceStatus
object ZeroBalance : BalanceStatus()
object CurrencyMismatch : BalanceStatus()
object AmountNotSet : BalanceStatus()
class FullPayment(val amountPaid: Amount, val remainingBalance: Amount) : BalanceStatus()
class PartialPayment(val amountPaid: Amount) : BalanceStatus()
