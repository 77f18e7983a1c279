// Stands for the drop-in SDK's view model, saved state, dialogs and gift-card results.
package dropinui

import android.app.Activity
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import com.adyen.checkout.components.core.Amount
import giftcardconfirm.GiftCardPaymentData
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class StoredMethod(val id: String)

class PaymentMethodsResponse(var storedPaymentMethods: List<StoredMethod>?)

data class SessionModel(val id: String, val sessionData: String?)

class GiftCardDetails(val paymentMethod: Any?)

class CachedGiftCard(val data: GiftCardDetails, val type: String?, val name: String?)

class DropInSavedState {
    var cachedGiftCard: CachedGiftCard? = null
    var paymentMethodsApiResponse: PaymentMethodsResponse? = null
    var session: SessionModel? = null
    var isFlowTakenOver = false
}

class DropInParams(val amount: Amount?, val shopperLocale: Locale)

class DropInViewModel(
    val checkoutConfiguration: Parcelable,
    val dispatcher: CoroutineContext,
    private val params: DropInParams
) : ViewModel() {
    val savedState = DropInSavedState()
    var busy = false
    var partialAmount: Amount? = null
    var order: Any? = null
    var partialPaymentsContinued = 0

    fun setProcessing(processing: Boolean) {
        busy = processing
    }

    fun dropInParams() = params

    fun storedPaymentMethods(): List<StoredMethod> = savedState.paymentMethodsApiResponse?.storedPaymentMethods.orEmpty()

    fun updatePartialAmount(amount: Amount?) {
        partialAmount = amount
    }

    fun currentOrder(): Any? = order

    fun continuePartialPayment() {
        partialPaymentsContinued++
    }

    suspend fun updatePaymentMethods(order: Any?, response: PaymentMethodsResponse) {
        this.order = order
        savedState.paymentMethodsApiResponse = response
    }

    suspend fun updateOrder(order: Any?) {
        this.order = order
    }
}

class ActionComponent {
    val handled = ArrayList<Pair<Parcelable, Activity>>()

    /**
     * Only records the action and activity; the SDK's action component passes the action on to its
     * delegate to act on it.
     */
    fun handleAction(action: Parcelable, activity: Activity) {
        handled.add(action to activity)
    }
}

class ActionDialogFragment : DialogFragment() {
    val actionComponent = ActionComponent()
}

class GiftCardPaymentConfirmationDialogFragment : DialogFragment()

class PreselectedPaymentMethodFragment : DialogFragment()

class ListItem(val id: String)

class PaymentMethodListViewModel(var paymentMethodItems: MutableList<ListItem>?) {
    var changes = 0

    fun onItemsChanged() {
        changes++
    }
}

class PaymentMethodListBinding(val recyclerView: Any?)

class PaymentMethodListDialogFragment : DialogFragment() {
    var binding: PaymentMethodListBinding? = null
    var listViewModel = PaymentMethodListViewModel(null)
    var refreshes = 0

    fun binding(): PaymentMethodListBinding = binding!!

    fun listViewModel() = listViewModel

    fun refreshList() {
        refreshes++
    }
}

sealed class GiftCardBalanceResult
class GiftCardBalanceError(val messageResId: Int, val reason: String, val isBlockingError: Boolean) : GiftCardBalanceResult()
class GiftCardFullPayment(val data: GiftCardPaymentData) : GiftCardBalanceResult()
object RequestOrderCreation : GiftCardBalanceResult()
object ContinuePartialPayment : GiftCardBalanceResult()
