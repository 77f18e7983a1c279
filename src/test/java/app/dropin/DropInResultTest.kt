/*
 * Drives DropInActivity through DropInCallbackHandler kind 24, which receives each ServiceResult
 * type, and checks the effect on the activity, its view model and its fragments. activity() builds
 * a real Robolectric activity and replaces its view model with one running on
 * Dispatchers.Unconfined, so coroutine work finishes inside each handle() call, before the
 * assertions run. The tests cover payment method updates, action dialogs, orders, session changes,
 * errors, finishing with a result, gift card balances and removal of stored methods. Balance
 * results need a cached gift card, which withGiftCard puts into saved state before the result is
 * handled.
 */
package app.dropin

import android.app.Activity
import android.os.Bundle
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import dropinresult.BalanceError
import dropinresult.BalanceFound
import dropinresult.BalanceResult
import dropinresult.OrderCreated
import dropinresult.OrderError
import dropinresult.PaymentAction
import dropinresult.PaymentError
import dropinresult.PaymentFinished
import dropinresult.PaymentMethodRemoved
import dropinresult.PaymentMethodsUpdate
import dropinresult.RecurringError
import dropinresult.ServiceResult
import dropinresult.SessionDataChanged
import dropinresult.SessionFinished
import dropinresult.SessionFlowTakenOver
import dropinui.ActionDialogFragment
import dropinui.CachedGiftCard
import dropinui.DropInParams
import dropinui.DropInViewModel
import dropinui.GiftCardDetails
import dropinui.ListItem
import dropinui.PaymentMethodListDialogFragment
import dropinui.PaymentMethodListViewModel
import dropinui.PaymentMethodsResponse
import dropinui.PreselectedPaymentMethodFragment
import dropinui.SessionModel
import dropinui.StoredMethod
import errors.CheckoutException
import giftcardconfirm.GiftCardPaymentData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import logging.LogLevel
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DropInResultTest {
    /**
     * 1000 minor units of EUR; the gift card balances in balanceOutcomes are compared against this
     * amount.
     */
    private val eur = Amount("EUR", 1000)

    private fun activity(amount: Amount? = eur): DropInActivity {
        val activity = Robolectric.buildActivity(DropInActivity::class.java).create().get()
        // Locale.GERMANY is passed on into the gift card confirmation data checked in
        // balanceOutcomes.
        activity.viewModel = DropInViewModel(CheckoutConfiguration(), Dispatchers.Unconfined, DropInParams(amount, Locale.GERMANY))
        return activity
    }

    /**
     * Routes every result through the same kind 24 handler bound to this activity.
     */
    private fun DropInActivity.handle(result: ServiceResult) = DropInCallbackHandler(this, 24).invoke(result)

    @Test
    fun e1_handlesEveryServiceResultOnTheActivity() {
        Logger.logger.minLevel = LogLevel.DEBUG
        val activity = activity()
        val vm = activity.g()
        // Processing is switched on first, so the assertions after the update show that the update
        // turns it off.
        vm.setProcessing(true)
        activity.u(true)

        // One update replaces both the stored methods and the current order.
        activity.handle(PaymentMethodsUpdate(PaymentMethodsResponse(listOf(StoredMethod("a"), StoredMethod("b"))), "order-1"))
        assertEquals(listOf("a", "b"), vm.storedPaymentMethods().map { it.id })
        assertEquals("order-1", vm.currentOrder())
        assertFalse(vm.busy)
        assertFalse(activity.isLoading)

        val first = Bundle().apply { putString("type", "redirect") }
        activity.handle(PaymentAction(first))
        // The first action opens an ActionDialogFragment whose arguments carry the action bundle
        // and the view model's checkout configuration.
        val dialog = activity.h("ACTION_DIALOG_FRAGMENT") as ActionDialogFragment
        assertSame(first, dialog.arguments!!.getParcelable<Bundle>("ACTION"))
        assertSame(vm.checkoutConfiguration, dialog.arguments!!.getParcelable("CHECKOUT_CONFIGURATION"))
        val second = Bundle()
        // A second action while that dialog is open reuses the same dialog and passes the action,
        // together with the activity, to its action component.
        activity.handle(PaymentAction(second))
        assertSame(dialog, activity.h("ACTION_DIALOG_FRAGMENT"))
        assertEquals(listOf<Pair<Any, Activity>>(second to activity), dialog.actionComponent.handled)

        activity.handle(OrderCreated("order-2"))
        assertEquals("order-2", vm.currentOrder())

        vm.savedState.session = SessionModel("s1", "old")
        activity.handle(SessionDataChanged("new"))
        activity.handle(SessionFlowTakenOver)
        // The session id stays "s1" and only its data changes from "old" to "new"; taking over the
        // flow sets a separate flag.
        assertEquals(SessionModel("s1", "new"), vm.savedState.session)
        assertTrue(vm.savedState.isFlowTakenOver)

        activity.handle(PaymentError("declined", "refused", true))
        // A payment error is shown with its message, reason and flag unchanged.
        assertEquals(listOf(null, "declined", "refused", true), activity.shownError)
        listOf(BalanceError("b", null, false), OrderError("o", null, false), RecurringError("r", null, false)).forEach {
            activity.handle(it)
            // Balance, order and recurring errors each show their own message, but the null reason
            // becomes an empty string and the flag is false.
            assertEquals(listOf(null, it.errorMessage, "", false), activity.shownError)
        }

        // A finished payment ends the activity with RESULT_OK and puts the result string into the
        // "payment_result" extra.
        activity.handle(PaymentFinished("Authorised"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Authorised", shadowOf(activity).resultIntent.getStringExtra("payment_result"))
        assertTrue(activity.isFinishing)
        // This log line is only recorded because DEBUG was set at the start; the level is put back
        // afterwards because the logger is shared.
        assertTrue(ShadowLog.getLogsForTag("CO.DropInActivity").any { it.msg == "handleDropInServiceResult - PaymentFinished" })
        Logger.logger.minLevel = LogLevel.NONE
    }

    @Test
    fun sessionFinishedUsesItsOwnExtra() {
        val activity = activity()
        val result = Bundle().apply { putString("resultCode", "Authorised") }
        activity.handle(SessionFinished(result))
        val intent = shadowOf(activity).resultIntent
        assertSame(result, intent.getParcelableExtra<Bundle>("session_payment_result"))
        // A finished session puts its bundle under "session_payment_result" and leaves
        // "payment_result" unset.
        assertFalse(intent.hasExtra("payment_result"))
        assertTrue(activity.isFinishing)
    }

    private fun withGiftCard(activity: DropInActivity) = activity.apply {
        // Caches a gift card with number "1234", brand "givex" and name "Givex", which the
        // confirmation data below repeats.
        g().savedState.cachedGiftCard = CachedGiftCard(
            GiftCardDetails(GiftCardPaymentMethod("giftcard", null, null, null, null, null, "givex")), "1234", "Givex"
        )
    }

    @Test
    fun balanceOutcomes() {
        val zero = withGiftCard(activity())
        // Supplies the text looked up for this string id, so the shown message can be compared.
        zero.sdkStrings[2131886246] = "No balance left"
        zero.handle(BalanceFound(BalanceResult(Amount("EUR", 0), null)))
        // A zero balance shows an error that pairs the looked-up text with "Gift Card has zero
        // balance" and the flag false.
        assertEquals(listOf(null, "No balance left", "Gift Card has zero balance", false), zero.shownError)

        val unset = withGiftCard(activity(amount = null))
        unset.sdkStrings[2131887140] = "Set an amount"
        unset.handle(BalanceFound(BalanceResult(Amount("EUR", 500), null)))
        // With no drop-in amount, the balance cannot be weighed against anything, so an error is
        // shown with the flag true.
        assertEquals(listOf(null, "Set an amount", "Drop-in amount is not set", true), unset.shownError)

        val full = withGiftCard(activity())
        // A balance of 2500 covers the amount of 1000, so a confirmation screen opens.
        full.handle(BalanceFound(BalanceResult(Amount("EUR", 2500), null)))
        val confirm = full.h("GIFT_CARD_PAYMENT_CONFIRMATION_FRAGMENT")!!
        // The confirmation shows the amount of 1000 and a remaining balance of 2500 - 1000 = 1500,
        // along with the locale and card details.
        assertEquals(
            GiftCardPaymentData(eur, Amount("EUR", 1500), Locale.GERMANY, "givex", "1234", "Givex"),
            confirm.arguments!!.getParcelable<GiftCardPaymentData>("GIFT_CARD_DATA")
        )
        // When the balance covers everything, the partial amount is the full 1000.
        assertEquals(eur, full.g().partialAmount)

        val partial = withGiftCard(activity())
        // When the balance result carries its own amount, 400 here, that amount becomes the
        // partial amount, and an order is requested since none exists yet.
        partial.handle(BalanceFound(BalanceResult(Amount("EUR", 2500), Amount("EUR", 400))))
        assertEquals(Amount("EUR", 400), partial.g().partialAmount)
        assertTrue(partial.orderRequested)

        val withOrder = withGiftCard(activity())
        withOrder.handle(OrderCreated("order"))
        // Here an order already exists, so a balance of 300, below the 1000 due, continues the
        // partial payment once and requests no new order.
        withOrder.handle(BalanceFound(BalanceResult(Amount("EUR", 300), null)))
        assertFalse(withOrder.orderRequested)
        assertEquals(1, withOrder.g().partialPaymentsContinued)
    }

    @Test(expected = CheckoutException::class)
    fun balanceWithoutCachedGiftCardFails() {
        // Without a cached gift card, handling a balance result throws CheckoutException.
        activity().handle(BalanceFound(BalanceResult(Amount("EUR", 0), null)))
    }

    @Test
    fun removedStoredMethodUpdatesListOrClosesPreselectedScreen() {
        val activity = activity()
        // "a" appears twice, so the removal below shows how duplicates are treated.
        activity.handle(PaymentMethodsUpdate(PaymentMethodsResponse(listOf(StoredMethod("a"), StoredMethod("b"), StoredMethod("a"))), null))
        val list = PaymentMethodListDialogFragment()
        list.listViewModel = PaymentMethodListViewModel(mutableListOf(ListItem("a"), ListItem("b"), ListItem("a")))
        list.show(activity.supportFragmentManager, "PAYMENT_METHODS_LIST_FRAGMENT")

        activity.handle(PaymentMethodRemoved("a"))
        // Stored methods lose only the first "a", so "a", "b", "a" becomes "b", "a".
        assertEquals(listOf("b", "a"), activity.g().storedPaymentMethods().map { it.id })
        // The list fragment, by contrast, drops every "a" item, with exactly one change and one
        // refresh.
        assertEquals(listOf("b"), list.listViewModel.paymentMethodItems!!.map { it.id })
        assertEquals(1, list.listViewModel.changes)
        assertEquals(1, list.refreshes)

        val preselected = activity()
        PreselectedPaymentMethodFragment().show(preselected.supportFragmentManager, "PRESELECTED_PAYMENT_METHOD_FRAGMENT")
        // While the preselected screen is shown, removing any id, even the unknown "x", closes
        // that screen and opens the payment-methods list.
        preselected.handle(PaymentMethodRemoved("x"))
        assertEquals(null, preselected.h("PRESELECTED_PAYMENT_METHOD_FRAGMENT"))
        assertTrue(preselected.h("PAYMENT_METHODS_LIST_FRAGMENT") is PaymentMethodListDialogFragment)
    }
}
