// Stands for the checkout SDK's session details and session payments requests.
package com.adyen.checkout.sessions.core.internal.data.model

import com.adyen.checkout.components.core.PaymentComponentData
import org.json.JSONObject
import serialization.JsonModel

data class SessionDetailsRequest(val sessionData: String, val paymentData: String?, val details: JSONObject?) : JsonModel

data class SessionPaymentsRequest(val sessionData: String, val paymentComponentData: PaymentComponentData<*>) : JsonModel
