// Stands for the checkout SDK's ModelObject and ModelObject.Serializer (JSON model plumbing).
package serialization

import org.json.JSONObject

interface JsonModel

interface JsonSerializer {
    fun toJson(modelObject: JsonModel): JSONObject

    fun fromJson(jsonObject: JSONObject): JsonModel
}
