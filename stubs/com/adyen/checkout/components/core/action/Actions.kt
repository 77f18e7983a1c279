// Stands for the checkout SDK's action models.
package com.adyen.checkout.components.core.action

import serialization.JsonModel

/**
 * Declares no SERIALIZER, unlike the SDK's Action, which does.
 */
abstract class Action : JsonModel {
    abstract val type: String?
}

data class Threeds2Action(
    override val type: String?,
    val paymentData: String?,
    val paymentMethodType: String?,
    val token: String?,
    val subtype: String?,
    val authorisationToken: String?
) : Action() {
    companion object {
        const val ACTION_TYPE = "threeDS2"
    }
}

data class Threeds2ChallengeAction(
    override val type: String?,
    val paymentData: String?,
    val paymentMethodType: String?,
    val token: String?
) : Action() {
    companion object {
        const val ACTION_TYPE = "threeDS2Challenge"
    }
}
