package app.wiring

import java.util.UUID

/** One app session: its id, the first session's id and its index among the app's sessions. */
data class SessionDetails(val sessionId: String, val firstSessionId: String, val sessionIndex: Int, val startTimeMillis: Long)

/** The stored session state: the current session, when the app went to background, and per-process data. */
data class SessionData(val sessionDetails: SessionDetails, val backgroundTime: Long?, val processDataMap: Map<String, String>?)

/** Makes the next session from the current one; with no current session it starts the first. */
class SessionGenerator(
    private val newId: () -> String = { UUID.randomUUID().toString().replace("-", "") },
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun generateNewSession(current: SessionDetails?): SessionDetails {
        val id = newId()
        return SessionDetails(id, current?.firstSessionId ?: id, current?.sessionIndex?.plus(1) ?: 0, clock())
    }
}
