/*
 * Converts SessionData to and from one JSON object. The session id, first session id, index and
 * start time sit in a nested sessionDetails object, with optional backgroundTime and
 * processDataMap beside it. readFrom reads back exactly the keys writeTo puts, and any
 * JSONException is rethrown as U2.b_2 with the cause kept.
 */
package app.wiring

import java.io.InputStream
import java.io.OutputStream
import org.json.JSONException
import org.json.JSONObject

/** Reads and writes [SessionData] as JSON; unreadable input is a DataStore corruption. */
class SessionDataSerializer(val generator: SessionGenerator = SessionGenerator()) {
    /**
     * This is computed on every access, so each read asks the generator for a new session, with
     * background time and process map left null.
     */
    val defaultValue get() = SessionData(generator.generateNewSession(null), null, null)

    fun readFrom(input: InputStream): SessionData = try {
        val json = JSONObject(input.readBytes().decodeToString())
        val details = json.getJSONObject("sessionDetails")
        SessionData(
            SessionDetails(
                details.getString("sessionId"), details.getString("firstSessionId"),
                details.getInt("sessionIndex"), details.getLong("startTimeMillis"),
            ),
            if (json.has("backgroundTime")) json.getLong("backgroundTime") else null,
            json.optJSONObject("processDataMap")?.let { map -> map.keys().asSequence().associateWith { map.getString(it) } },
        )
    } catch (e: JSONException) {
        throw U2.b_2("Cannot parse session data", e)
    }

    fun writeTo(data: SessionData, output: OutputStream) {
        val details = data.sessionDetails
        val json = JSONObject()
            .put("sessionDetails", JSONObject()
                .put("sessionId", details.sessionId).put("firstSessionId", details.firstSessionId)
                .put("sessionIndex", details.sessionIndex).put("startTimeMillis", details.startTimeMillis))
            .putOpt("backgroundTime", data.backgroundTime)
            .putOpt("processDataMap", data.processDataMap?.let { JSONObject(it) })
        output.write(json.toString().encodeToByteArray())
    }
}
