// Stands for the checkout SDK's analytics track and public-key response models.
package com.adyen.checkout.components.core.internal.data.model

import serialization.JsonModel

data class AnalyticsTrackInfo(
    val id: String,
    val timestamp: Long?,
    val component: String?,
    val type: String?,
    val target: String?,
    val isStoredPaymentMethod: Boolean?,
    val brand: String?,
    val issuer: String?,
    val validationErrorCode: String?,
    val validationErrorMessage: String?,
    val configData: Map<String, String>?
) : JsonModel

data class PublicKeyResponse(val publicKey: String) : JsonModel
