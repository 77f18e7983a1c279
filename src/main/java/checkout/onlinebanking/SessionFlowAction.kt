package checkout.onlinebanking

import logging.LogLevel
import logging.Logger

/** Runs for each submitted payment state before it goes on: logs the submit for the component's payment type. */
class SessionFlowAction(private val component: OnlineBankingComponent, private val continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        if (Logger.logger.isLoggable(LogLevel.DEBUG)) {
            Logger.logger.log(LogLevel.DEBUG, "CO.OnlineBankingComponent", "submit - " + component.paymentType, null)
        }
    }
}
