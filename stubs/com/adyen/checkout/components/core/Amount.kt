// Stands for the checkout SDK's Amount model.
package com.adyen.checkout.components.core

import org.json.JSONObject
import serialization.JsonModel
import serialization.JsonSerializer

data class Amount(val currency: String?, val value: Long) : JsonModel {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = object : JsonSerializer {
            override fun toJson(modelObject: JsonModel) =
                JSONObject().putOpt("currency", (modelObject as Amount).currency).put("value", modelObject.value)

            override fun fromJson(jsonObject: JSONObject) =
                Amount(jsonObject.optString("currency").ifEmpty { null }, jsonObject.optLong("value"))
        }
    }
}
