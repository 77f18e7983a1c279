// Stands for the checkout SDK's OrderRequest model.
package com.adyen.checkout.components.core

import org.json.JSONObject
import serialization.JsonModel
import serialization.JsonSerializer

data class OrderRequest(val pspReference: String, val orderData: String) : JsonModel {
    companion object {
        @JvmField val SERIALIZER: JsonSerializer = object : JsonSerializer {
            override fun toJson(modelObject: JsonModel) =
                JSONObject().put("pspReference", (modelObject as OrderRequest).pspReference).put("orderData", modelObject.orderData)

            override fun fromJson(jsonObject: JSONObject) =
                OrderRequest(jsonObject.getString("pspReference"), jsonObject.getString("orderData"))
        }
    }
}
