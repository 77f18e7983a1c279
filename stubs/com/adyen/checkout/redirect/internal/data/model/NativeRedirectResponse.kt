// Stands for the checkout SDK's native redirect response model.
package com.adyen.checkout.redirect.internal.data.model

import serialization.JsonModel

data class NativeRedirectResponse(val redirectResult: String?) : JsonModel
