// Stands for the checkout SDK's OrderRequest model.
package com.adyen.checkout.components.core

class OrderRequest(val pspReference: String, val orderData: String)
