// Stands for the payment SDK's core models: payment methods, order, component data and state.
package com.adyen.checkout.components.core

open class PaymentMethod(var type: String? = null)

open class StoredPaymentMethod(var type: String? = null)

class OrderRequest(val pspReference: String?, val orderData: String?)

class PaymentComponentData<T>(var paymentMethod: T? = null)

open class PaymentComponentState(val data: PaymentComponentData<*>, val isInputValid: Boolean, val isReady: Boolean)
