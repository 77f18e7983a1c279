// Stands for the drop-in SDK's service-result family and its drop-in configuration.
package dropinresult

import android.os.Parcelable
import com.adyen.checkout.components.core.Amount
import dropinui.PaymentMethodsResponse

sealed class ServiceResult

interface DropInServiceError {
    val errorMessage: String?
    val reason: String?
    val dismissDropIn: Boolean
}

sealed class PaymentResult : ServiceResult()
class PaymentFinished(val result: String) : PaymentResult()
class PaymentAction(val action: Parcelable) : PaymentResult()
class PaymentMethodsUpdate(val paymentMethodsApiResponse: PaymentMethodsResponse, val order: Any?) : PaymentResult()
class PaymentError(
    override val errorMessage: String?,
    override val reason: String?,
    override val dismissDropIn: Boolean
) : PaymentResult(), DropInServiceError

class BalanceResult(val balance: Amount?, val transactionLimit: Amount?)

sealed class BalanceServiceResult : ServiceResult()
class BalanceFound(val balanceResult: BalanceResult) : BalanceServiceResult()
class BalanceError(
    override val errorMessage: String?,
    override val reason: String?,
    override val dismissDropIn: Boolean
) : BalanceServiceResult(), DropInServiceError

sealed class OrderServiceResult : ServiceResult()
class OrderCreated(val order: Any) : OrderServiceResult()
class OrderError(
    override val errorMessage: String?,
    override val reason: String?,
    override val dismissDropIn: Boolean
) : OrderServiceResult(), DropInServiceError

sealed class RecurringServiceResult : ServiceResult()
class PaymentMethodRemoved(val id: String) : RecurringServiceResult()
class RecurringError(
    override val errorMessage: String?,
    override val reason: String?,
    override val dismissDropIn: Boolean
) : RecurringServiceResult(), DropInServiceError

sealed class SessionServiceResult : ServiceResult()
class SessionDataChanged(val sessionData: String) : SessionServiceResult()
object SessionFlowTakenOver : SessionServiceResult()
class SessionFinished(val result: Parcelable) : SessionServiceResult()

class ActionConfigs(private val configurations: List<Any>) {
    fun all(): Iterable<Any> = configurations
}

class DropInConfig(val paymentMethodConfigurations: Map<String, Any>, val actionConfigs: ActionConfigs)
