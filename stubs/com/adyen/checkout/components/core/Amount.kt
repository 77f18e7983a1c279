// Stands for the checkout SDK's Amount model.
package com.adyen.checkout.components.core

data class Amount(val currency: String?, val value: Long)
