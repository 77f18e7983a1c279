// Stands for the payment SDK's session interactor and session model.
package sessions

import analytics.AnalyticsManager
import repositories.SessionRepository

class SessionModel(val id: String?, val sessionData: String?)

class SessionInteractor(
    val repository: SessionRepository,
    val sessionModel: SessionModel,
    val isFlowTakenOver: Boolean,
    val analyticsManager: AnalyticsManager,
)
