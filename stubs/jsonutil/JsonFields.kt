// Stands for the checkout SDK's JSON field readers (getStringOrNull and friends).
package jsonutil

import org.json.JSONObject

object JsonFields {
    fun optString(key: String, json: JSONObject): String? = if (json.has(key) && !json.isNull(key)) json.getString(key) else null

    fun optBoolean(key: String, json: JSONObject): Boolean? = if (json.has(key) && !json.isNull(key)) json.getBoolean(key) else null

    fun optInt(key: String, json: JSONObject): Int? = if (json.has(key) && !json.isNull(key)) json.getInt(key) else null

    fun optLong(key: String, json: JSONObject): Long? = if (json.has(key) && !json.isNull(key)) json.getLong(key) else null

    fun optMap(key: String, json: JSONObject): Map<String, String>? {
        val obj = json.optJSONObject(key) ?: return null
        return obj.keys().asSequence().associateWith { obj.getString(it) }
    }
}
