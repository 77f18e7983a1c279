// Stands for the gift-card SDK's balance check.
package giftcardbalance

import balanceresult.AmountNotSet
import balanceresult.BalanceStatus
import balanceresult.CurrencyMismatch
import balanceresult.FullPayment
import balanceresult.PartialPayment
import balanceresult.ZeroBalance
import com.adyen.checkout.components.core.Amount

object GiftCardBalanceChecker {
    fun checkBalance(balance: Amount?, transactionLimit: Amount?, amount: Amount?): BalanceStatus {
        if (balance == null || balance.value <= 0) return ZeroBalance
        if (amount == null) return AmountNotSet
        if (balance.currency != amount.currency) return CurrencyMismatch
        val limit = transactionLimit?.takeIf { it.currency == balance.currency }?.value ?: Long.MAX_VALUE
        val usable = minOf(balance.value, limit)
        return if (usable >= amount.value) {
            FullPayment(amount, Amount(balance.currency, balance.value - amount.value))
        } else {
            PartialPayment(Amount(balance.currency, usable))
        }
    }
}
