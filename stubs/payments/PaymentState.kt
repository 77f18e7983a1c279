// Stands for the payment SDK's payment component state (type only).
package payments

open class PaymentState
