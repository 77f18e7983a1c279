// Stands for the payment SDK's minified payment component state, which is PaymentComponentState.
package w7

typealias B_2 = com.adyen.checkout.components.core.PaymentComponentState
