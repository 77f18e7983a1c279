// Stands for the checkout SDK's ModelUtils (optional model and list (de)serialization).
package modelutil

import org.json.JSONArray
import org.json.JSONObject
import serialization.JsonModel
import serialization.JsonSerializer

object SerializerUtils {
    fun serializeModel(model: JsonModel?, serializer: JsonSerializer): JSONObject? = model?.let { serializer.toJson(it) }

    fun serializeList(list: List<*>?, serializer: JsonSerializer): JSONArray? =
        list?.let { JSONArray(it.map { item -> serializer.toJson(item as JsonModel) }) }

    fun deserializeModel(json: JSONObject?, serializer: JsonSerializer): JsonModel? = json?.let { serializer.fromJson(it) }

    fun deserializeList(array: JSONArray?, serializer: JsonSerializer): List<JsonModel>? =
        array?.let { a -> List(a.length()) { serializer.fromJson(a.getJSONObject(it)) } }
}
