/*
 * Builds the payment request for an issuer-based online banking payment and keeps it current. It
 * exposes that request as flows, along with session and terms state. The init blocks seed an empty
 * issuer selection and a matching request. ItemSelectionListener later writes new issuer output
 * into issuerState and rebuilt requests into paymentRequestState. initialize passes the request
 * flow and scope to stateContainer and starts analytics. observeState wires the flows to a
 * lifecycle owner, and submitPayment hands the latest request to stateContainer.
 */
package checkout.onlinebanking

import C4.e1_2
import Gi.C0_2
import Gi.p0_2
import H7.q_2
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import db.H_2
import gb.o_2
import logging.LogLevel
import logging.Logger
import sd.x_2
import z7.v_2

class OnlineBankingComponent constructor(
    private val observers: x_2,
    service: o_2,
    private val paymentMethod: PaymentMethod,
    private val orderRequest: OrderRequest?,
    override val componentConfiguration: H7.e_2,
    private val analyticsManager: z7.h_2,
    private val termsAndConditionsUrl: String,
    private val stateContainer: H_2,
    private val paymentMethodFactory: () -> IssuerListPaymentMethod,
    private val componentStateFactory: (PaymentComponentData<IssuerListPaymentMethod>, Boolean, Boolean) -> PaymentComponentState
) : OnlineBankingDelegate {
    /**
     * Mutable holder whose a the item listener changes in place; it is created here with a set to
     * null.
     */
    val viewState: H9.a_2
    val issuerState: C0_2
    val paymentRequestState: C0_2
    private val paymentRequestFlow: C0_2
    private val resultChannel: Channel<Any?>
    private val paymentRequestResults: Flow<Any?>
    private val sessionState: C0_2
    override val sessionStateFlow: StateFlow<Any?>
    init {
        val state = H9.a_2()
        state.a = null
        viewState = state
        issuerState = p0_2.c(H9.c_2(null))
        // Initializers run top to bottom, so issuerState must exist before its value seeds the
        // first payment request.
        paymentRequestState = p0_2.c(createPaymentRequest(issuerState.value as H9.c_2))
        // This is the same object as paymentRequestState, so writes through either name reach
        // stateContainer and the observers.
        paymentRequestFlow = paymentRequestState
        // The buffered channel lets senders continue without waiting for a collector, up to the
        // default buffer size. receiveAsFlow hands each element to only one collector.
        resultChannel = Channel(Channel.BUFFERED)
        paymentRequestResults = resultChannel.receiveAsFlow()
        sessionState = p0_2.c(InitialSessionState)
        sessionStateFlow = sessionState
    }

    override val paymentType: String
        get() = paymentMethod.type ?: "unknown"
    private val submitFlow: e1_2
    init {
        val action = SessionFlowAction(this, null)
        // Combines stateContainer.d with a SessionFlowAction bound to this component and the value
        // 3. It is used only when passed on in observeState.
        submitFlow = e1_2(stateContainer.d, action, 3)
    }

    override val termsState: StateFlow<Any?> = stateContainer.f

    override val openTermsState: StateFlow<Any?> = stateContainer.h

    /**
     * Runs after all earlier initializers, so it republishes an empty issuer output and a freshly
     * built request over the ones seeded above.
     */
    init {
        val outputData = H9.c_2(null)
        issuerState.l(null, outputData)
        paymentRequestFlow.k(createPaymentRequest(outputData))
    }

    override fun initialize(coroutineScope: CoroutineScope) {
        stateContainer.a(coroutineScope, paymentRequestFlow)
        val verbose = LogLevel.VERBOSE
        if (Logger.logger.isLoggable(verbose)) {
            // Tag is the outer class name without a trailing "Kt", or the full name if that is empty
            val name: String = OnlineBankingComponent::class.java.name
            val outerName = name.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.', outerName)
            val tag: String = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name)
            Logger.logger.log(verbose, tag, "initializeAnalytics", null)
        }
        // Registers this component with analytics on the given scope before the first event is
        // sent.
        analyticsManager.e(this, coroutineScope)
        val type = paymentMethod.type
        // Unlike paymentType, a missing method type becomes an empty string here, not "unknown".
        val event: z7.d_2 = v_2.b(type ?: "", null, null, 14)
        analyticsManager.f(event)
    }

    override fun observeState(lifecycleOwner: LifecycleOwner, stateObserver: o3.a_2?, callback: lh.k?) {
        observers.b(paymentRequestFlow, paymentRequestResults, submitFlow, lifecycleOwner, stateObserver, callback)
    }

    override fun dispose() {
        observers.d()
        // analyticsManager.c receives the same instance that initialize passed to
        // analyticsManager.e.
        analyticsManager.c(this)
    }

    override fun isFinished(): Boolean {
        // True only once the session state holds a db.i_2 value; it starts as InitialSessionState.
        return sessionState.value is db.i_2
    }

    fun createPaymentRequest(outputData: H9.c_2): PaymentComponentState {
        // Each call gets a new method object from the factory, so requests built earlier are not
        // changed.
        val method = paymentMethodFactory()
        method.type = paymentType
        method.checkoutAttemptId = analyticsManager.d()
        val issuer: H9.b_2? = outputData.a
        // With no issuer selected, as in the initial output, the method's issuer stays null.
        method.issuer = issuer?.b
        val configuration: H7.f_2 = componentConfiguration.a
        val amount: Amount? = configuration.f
        val data = PaymentComponentData(method, orderRequest, amount)
        // Validity depends only on whether outputData.b.b is a q_2, and readiness is always true.
        val isValid: Boolean = outputData.b.b is q_2
        val isReady = true
        return componentStateFactory(data, isValid, isReady)
    }

    override fun submitPayment() {
        // Submits the last published request. The cast holds because both writers, the init blocks
        // and the item listener, store results of createPaymentRequest.
        stateContainer.b(paymentRequestState.value as PaymentComponentState)
    }

    override val isReadyToSubmit: Boolean
        get() = isFinished() && componentConfiguration.b
}
