// Stands for the payment SDK's minified observer repository, which is wallet.PaymentObservers.
package sd

typealias x_2 = wallet.PaymentObservers
