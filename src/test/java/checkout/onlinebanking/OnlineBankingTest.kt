/*
 * Drives OnlineBankingComponent through building a request, initialising, observing, submitting
 * and disposing, and its view through picking an issuer. The component shares the store, observers
 * and analytics fields with the test, so effects are read back through them. The second test also
 * covers ItemSelectionListener, which passes a picked item to an IssuerListView's delegate and
 * fails while no delegate is set. A loop builds an issuer-list component through ComponentCreator
 * to check that the submit-button setting reaches its delegate.
 */
package checkout.onlinebanking

import H7.e_2
import H7.f_2
import H9.b_2
import H9.c_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import db.H_2
import db.n_2
import factories.ComponentCreator
import gb.o_2
import genericprovider.GenericComponentProvider
import genericprovider.IssuerListComponent
import issuerlist.IssuerListView
import issuers.DefaultIssuerListDelegate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import listitems.SelectableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sd.x_2
import z7.t_2

@RunWith(RobolectricTestRunner::class)
class OnlineBankingTest {
    /**
     * "attempt-1" comes back as the request's checkoutAttemptId.
     */
    private val analytics = t_2(tracking.AnalyticsSource("x"), "k", null, "attempt-1")
    private val store = H_2(SavedStateHandle())
    private val observers = x_2(6)

    /**
     * The type defaults to onlineBanking_PL; a null type is tried later to get the fallback name.
     */
    private fun component(type: String? = "onlineBanking_PL") = OnlineBankingComponent(
        observers, o_2(), PaymentMethod(type, null, null, null, null, null, null, null, null), OrderRequest("psp", "data"),
        e_2(f_2("test", "k", Locale.US, Amount("EUR", 1000)), true), analytics, "https://terms", store,
        { OnlineBankingPLPaymentMethod() }, { data, valid, ready -> PaymentComponentState(data, valid, ready) },
    )

    private fun PaymentComponentState.method() = data.paymentMethod as IssuerListPaymentMethod

    @Test
    fun d5_buildsTheRequestFromTheIssuerAndRunsItsLifecycle() {
        val c = component()
        // Before an issuer is chosen the state is not valid and carries no issuer.
        val first = c.paymentRequestState.value as PaymentComponentState
        assertFalse(first.isInputValid)
        assertNull(first.method().issuer)
        val request = c.createPaymentRequest(c_2(b_2("ing", "ING")))
        // The request takes the method type, the attempt id and the first value of the chosen
        // issuer, "ing".
        assertEquals(listOf("onlineBanking_PL", "attempt-1", "ing"), request.method().let { listOf(it.type, it.checkoutAttemptId, it.issuer) })
        // Order and amount are copied from the constructor arguments.
        assertEquals(OrderRequest("psp", "data") to Amount("EUR", 1000), request.data.order to request.data.amount)
        assertTrue(request.isInputValid && request.isReady)

        // Dispatchers.Unconfined starts coroutines on the calling thread, so setup has already run
        // when the asserts below check it.
        c.initialize(CoroutineScope(Dispatchers.Unconfined))
        // After initialize the store's flow and the request state are the same object, the
        // component is registered with analytics, and one event naming the payment type is
        // recorded.
        assertSame(c.paymentRequestState, store.stateFlow)
        assertTrue(c in analytics.owners)
        assertEquals("onlineBanking_PL", analytics.events.single().component)
        // Reading this owner's lifecycle throws, so observeState gets through without reading it.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }
        c.observeState(owner, null, null)
        assertSame(c.paymentRequestState, observers.observed[0])
        // k sets the state to the request; submitPayment then leaves a flow at index 2 whose first
        // value is that request.
        c.paymentRequestState.k(request)
        c.submitPayment()
        assertSame(request, runBlocking { (observers.observed[2] as Flow<*>).first() })
        c.dispose()
        // dispose clears every observer and removes the component from analytics.
        assertTrue(observers.observed.isEmpty() && c !in analytics.owners)

        // A method with no type reports "unknown".
        assertEquals("unknown", component(null).paymentType)
        assertSame(InitialSessionState, c.sessionStateFlow.value)
        assertTrue(c.isFinished() && c.isReadyToSubmit)
        // The submit-button setting is passed to the built delegate as isReadyToSubmit for both
        // values.
        for (visible in listOf(true, false)) {
            val settings = CheckoutConfiguration(environment = "http://127.0.0.1/", clientKey = "k", submitButtonVisible = visible)
            val provider = GenericComponentProvider(null, null, "ideal") { EntercashPaymentMethod() }
            val built = ComponentCreator(settings, provider, RuntimeEnvironment.getApplication(), PaymentMethod("ideal", null, null, null, null, null, null, null, null), null, 3)
            assertEquals(visible, (built.invoke(SavedStateHandle()) as IssuerListComponent).delegate.isReadyToSubmit)
        }
        // Terms and open-terms state come straight from the store rather than being copied.
        assertSame(store.f, c.termsState)
        assertSame(store.h, c.openTermsState)
    }

    @Test
    fun d6_pickingAnIssuerUpdatesTheComponentOrTheIssuerList() {
        val app = RuntimeEnvironment.getApplication()
        val c = component()
        val view = OnlineBankingView(app)
        val issuers = listOf(b_2("ing", "ING"), b_2("mbank", "mBank"))
        view.initView(c, issuers)
        // Set beforehand so the click below can be seen clearing it.
        view.binding.issuerInputLayout.error = "Select a bank"
        // Position 1 picks mBank: the view state, the issuer state and the request's issuer all
        // follow, and the error text is cleared.
        view.binding.issuerDropdown.onItemClickListener.onItemClick(null, null, 1, 1L)
        assertSame(issuers[1], c.viewState.a)
        assertSame(issuers[1], (c.issuerState.value as c_2).a)
        assertEquals("mbank", (c.paymentRequestState.value as PaymentComponentState).method().issuer)
        assertNull(view.binding.issuerInputLayout.error)

        val list = IssuerListView(app)
        val items = n_2(listOf(SelectableItem("a", "A"), SelectableItem("b", "B")))
        try {
            // With no delegate set yet, the click fails with UninitializedPropertyAccessException,
            // the error Kotlin raises when a lateinit property is read before assignment.
            ItemSelectionListener(list, 1, items).onItemClick(null, null, 0, 0L)
            throw AssertionError()
        } catch (expected: UninitializedPropertyAccessException) {
        }
        val delegate = DefaultIssuerListDelegate()
        list.issuerListDelegate = delegate
        ItemSelectionListener(list, 1, items).onItemClick(null, null, 1, 1L)
        // Once a delegate is set, position 1 selects the second item.
        assertSame(items.c[1], delegate.stateFlow.value.selected)
    }
}
