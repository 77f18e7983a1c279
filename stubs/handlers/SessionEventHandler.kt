// Stands for the payment SDK's session component event handler and its saved-state container.
package handlers

import androidx.lifecycle.SavedStateHandle
import sessioncheckout.CheckoutSessionData
import sessions.SessionInteractor
import sessions.SessionModel

class SessionEventHandler(val id: Int, val interactor: SessionInteractor, val container: SessionStateContainer)

class SessionStateContainer(private val savedStateHandle: SavedStateHandle, private val session: CheckoutSessionData) {
    fun getSessionModel(): SessionModel = savedStateHandle.get<SessionModel>("SESSION_MODEL")
        ?: SessionModel(session.setupResponse.id, session.setupResponse.sessionData).also { savedStateHandle["SESSION_MODEL"] = it }

    fun isFlowTakenOver(): Boolean? = savedStateHandle["IS_SESSIONS_FLOW_TAKEN_OVER"]
}
