// Stands for the checkout SDK's JSON string-list helpers (serializeOptStringList / parseOptStringList).
package helpers

import org.json.JSONArray

object JsonHelper {
    fun toJsonArray(list: List<String>?): JSONArray? = list?.let { JSONArray(it) }

    fun fromJsonArray(array: JSONArray?): List<String>? = array?.let { a -> List(a.length()) { a.getString(it) } }
}
