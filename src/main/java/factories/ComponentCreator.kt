/*
 * Builds payment components, and handles a few UI side effects, from five untyped captured values,
 * switching on the integer kind. Most component kinds follow one path. They resolve a locale from
 * the Application, map the checkout settings and the provider's override params into params, and
 * reuse the provider's analytics manager or create one. They then build a method-specific
 * delegate, usually over a StateContainer on the SavedStateHandle, and wrap it with an
 * ActionDelegate, an ActionHandler and an event handler. Session kinds also map session params,
 * take the order from the session data instead of fifth, and replace EventHandler(0) with a
 * SessionEventHandler; that handler uses a SessionInteractor and a SessionStateContainer on the
 * same SavedStateHandle. Kinds 2, 5, 6 and 26 instead draw a text cursor, fill handle parameters,
 * launch a scroll task or attach a popup window.
 */
package factories

import actions.ActionDelegate
import adapters.ThreeArgReferenceAdapter
import addressdelegates.AddressFormDelegate
import addresses.AddressRepository
import addressforms.AddressFormComponent
import addressparams.AddressParamsMapper
import analytics.AnalyticsFactory
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import animation.AnimationSpecHolder
import async.Jobs
import kotlinx.coroutines.CoroutineScope
import basic.BasicComponent
import basicdelegates.BasicDelegate
import basicdelegates.StoredBasicDelegate
import binlookup.BinLookupRepository
import builders.ComponentDataBuilder
import card.CardPaymentComponent
import cardparams.CardParamsMapper
import carddelegate.CardDelegate
import carddelegate.CardSupport
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import com.google.android.gms.common.api.k
import common.ButtonConfig
import common.EventHandler
import common.LocaleHelper
import checkout.CheckoutConfiguration as CheckoutSettings
import checkout.onlinebanking.OnlineBankingComponent
import config.HandlingPreference
import configlookup.InstantConfigLookup
import crypto.CryptoProvider
import cursor.CursorAnimation
import cursor.FieldModifier
import cursor.HandleParams
import db.AddressLookup
import db.StateContainer
import drawing.DrawLines
import encoding.Encoder
import flowdelegates.FlowDelegate
import flows.FlowComponent
import formmapping.FormParamsMapper
import forms.FormDelegate
import forms.StoredFormDelegate
import generichelpers.StateMapper
import genericprovider.GenericComponentProvider
import geometry.Bounds
import handlers.SessionEventHandler
import handlers.SessionStateContainer
import handling.ActionHandler
import input.InputTransform
import text.OffsetMapping as OffsetMap
import text.TextValue
import instant.InstantComponent
import instant.InstantConfiguration
import instantdelegate.InstantDelegate
import instantparams.InstantParams
import instantprovider.InstantProvider
import layout.Direction
import lookup.ConfigurationLookup
import math.Ranges
import network.HttpClientFactory
import nodes.CompositionLocals
import nodes.GenericParamsMapper
import nodes.NodeDrawScope
import observers.ActionObservers
import pager.ScrollTask
import paint.PaintBrush
import params.ButtonParams
import params.GenericParams
import plain.PlainComponent
import plaindelegates.PlainDelegate
import plaindelegates.StoredPlainDelegate
import platform.Disposer
import platform.InputController
import platform.Locals
import popup.PopupOptions
import popup.PopupView
import providers.DefaultProvider
import remote.ApiService
import remote.ServiceHolder
import repositories.SessionRepository
import scroll.ScrollTarget
import sepa.SepaDebitComponent
import sepa.SepaDebitConfiguration
import sepadelegate.SepaDebitDelegate
import services.CardEncryptor
import services.HttpService
import sessioncheckout.CheckoutSessionData
import sessionparams.SessionParamsFactory
import sessions.SessionInteractor
import simple.SimpleComponent
import simpledelegates.SimpleDelegate
import state.MutableState
import tasks.ResumeCallback
import text.TextStyleSpec
import textfield.CursorDefaults
import textfield.FieldState
import textfield.TextFieldStateHolder
import tracking.AnalyticsSource
import ukdebit.UkDebitComponent
import ukdebit.UkDebitConfiguration
import ukdebitdelegate.UkDebitDelegate
import validation.ValidatorFactory
import wallet.PaymentObservers
import wallet.WalletApis
import walletclient.WalletClient
import walletcomponent.WalletComponent
import walletdelegate.WalletDelegate
import walletparams.WalletParamsMapper
import walletsupport.WalletLauncher
import walletsupport.WalletOptionsFactory

/**
 * Function object whose [kind] selects what [invoke] builds from the captured values:
 * mostly a payment component for a saved state handle, in a few cases a UI callback.
 */
class ComponentCreator(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Secondary constructor that names the session before the payment method but hands them on in
     * the other order. The payment method therefore lands in fourth and the session data in fifth,
     * which is where the session kinds read them.
     */
    constructor(
        settings: CheckoutSettings?,
        provider: Any?,
        application: Application?,
        session: CheckoutSessionData?,
        paymentMethod: PaymentMethod?,
        kind: Int,
    ) : this(settings, provider, application, paymentMethod, session, kind)

    /**
     * Builds the wallet component for kind 16 without a session. Wallet params come from
     * WalletParamsMapper, which also receives the payment method. A WalletClient is configured
     * from options derived from those params, and the order is read from fifth. The action side
     * resolves its own locale from the application's resources configuration instead of reusing
     * the one from LocaleHelper.getLocale.
     */
    private fun createWalletComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val localeHelper = LocaleHelper(10)
        val paramsMapper = WalletParamsMapper(localeHelper)
        val provider = second as DefaultProvider
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val overrideParams = provider.overrideParams
        // The session argument stays null in this non-session variant; settings and method are
        // both cast as nullable here, so the mapper receives nulls as they are.
        val walletParams = paramsMapper.map(first as CheckoutSettings?, locale, overrideParams, null, fourth as PaymentMethod?)
        var analyticsManager = provider.analyticsManager
        // A manager is created only when the provider supplies none. In that case fourth must be a
        // non-null PaymentMethod, because its type is read through a non-null cast, and no session
        // id is attached in this variant.
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            val source = type ?: ""
            analyticsManager = AnalyticsFactory.create(walletParams, application, AnalyticsSource(source), null)
        }
        // The wallet options and the WalletClient are derived from the same wallet params, so a
        // change in how those params are mapped also changes the client configuration.
        val walletOptions = WalletOptionsFactory.createOptions(walletParams)
        val clientSettings = k.c
        val api = WalletApis.api
        val walletClient = WalletClient(application, null, api, walletOptions, clientSettings)
        // The delegate's StateContainer is built over the SavedStateHandle passed to invoke, so
        // the delegate's state lives in that handle.
        val stateContainer = StateContainer(savedStateHandle)
        val observers = PaymentObservers(6)
        val launcher = WalletLauncher(application)
        val method = fourth as PaymentMethod?
        val order = fifth as OrderRequest?
        val delegate = WalletDelegate(stateContainer, observers, method, order, walletParams, analyticsManager, walletClient, launcher)
        // From here on settings is cast non-null, so first must not be null even though the wallet
        // mapper above tolerated it.
        val settings = first as CheckoutSettings
        // LocaleList.get returns null for an empty list, so the !! throws when the resources
        // configuration lists no locale at all.
        val actionLocale = application.resources.configuration.locales.get(0)!!
        val actionOverrideParams = provider.overrideParams
        // Action params are mapped separately from the wallet params, with null session params and
        // without the payment method; only their common params reach the action delegate.
        val commonParams = LocaleHelper.mapParams(settings, actionLocale, actionOverrideParams, null).commonParams
        val genericParams = GenericParams(commonParams)
        // A fresh DefaultProvider carries the resolved analytics manager, so the action delegate
        // reports through the same manager as the wallet delegate, including a manager created
        // just above.
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, actionOverrideParams), application)
        // ActionHandler links the action delegate to the wallet delegate. The non-session variants
        // pass EventHandler(0), where session variants pass a SessionEventHandler.
        return WalletComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Session counterpart of createWalletComponent for kind 17. It adds session params to the
     * wallet mapping, tags a newly created analytics manager with the session setup id, and takes
     * the order from the session data. It also replaces the plain event handler with a
     * SessionEventHandler driven by a SessionInteractor.
     */
    private fun createWalletSessionComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val localeHelper = LocaleHelper(10)
        val paramsMapper = WalletParamsMapper(localeHelper)
        val provider = second as DefaultProvider
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val session = fifth as CheckoutSessionData
        // Session params are derived from the session data in fifth and passed to the wallet
        // mapper, so the environment and client key read below come from a mapping that includes
        // them.
        val sessionParams = SessionParamsFactory.create(session)
        val walletParams = paramsMapper.map(first as CheckoutSettings?, locale, provider.overrideParams, sessionParams, fourth as PaymentMethod?)
        val commonParams = walletParams.commonParams
        // A single HTTP client, chosen by the mapped environment, backs the session API service
        // built further down.
        val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
        var analyticsManager = provider.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            val source = type ?: ""
            // Only the session variants pass session.setupResponse.id to the analytics factory;
            // the non-session ones pass null there.
            analyticsManager = AnalyticsFactory.create(walletParams, application, AnalyticsSource(source), session.setupResponse.id)
        }
        val walletOptions = WalletOptionsFactory.createOptions(walletParams)
        val clientSettings = k.c
        val api = WalletApis.api
        val walletClient = WalletClient(application, null, api, walletOptions, clientSettings)
        val stateContainer = StateContainer(savedStateHandle)
        val observers = PaymentObservers(6)
        val launcher = WalletLauncher(application)
        val method = fourth as PaymentMethod?
        val order = session.order
        val delegate = WalletDelegate(stateContainer, observers, method, order, walletParams, analyticsManager, walletClient, launcher)
        val settings = first as CheckoutSettings
        val actionLocale = application.resources.configuration.locales.get(0)!!
        val actionOverrideParams = provider.overrideParams
        // Even in the session variant the action params are mapped with null session params;
        // session params affect the wallet delegate and the session repository only.
        val actionCommonParams = LocaleHelper.mapParams(settings, actionLocale, actionOverrideParams, null).commonParams
        val genericParams = GenericParams(actionCommonParams)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, actionOverrideParams), application)
        // SessionStateContainer sits on the same SavedStateHandle as the delegate's
        // StateContainer, so both read and write one saved-state store.
        val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
        val sessionService = ApiService(httpClient, 1)
        // The client key comes from the session-aware common params mapped above, not from the
        // separately mapped action params.
        val clientKey = commonParams.clientKey
        val sessionRepository = SessionRepository(sessionService, clientKey)
        val sessionModel = sessionStateContainer.getSessionModel()
        val flowTakenOver = sessionStateContainer.isFlowTakenOver()
        // A missing taken-over flag in saved state counts as false.
        val takenOver = flowTakenOver ?: false
        // The interactor combines the repository, the session model restored from saved state,
        // that flag and the shared analytics manager. SessionEventHandler then routes events
        // through it together with the session state container.
        val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
        val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
        return WalletComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
    }

    /**
     * Builds the basic component for kind 18. Submit button visibility is resolved first and
     * folded into ButtonParams, which then drive both analytics creation and BasicDelegate. The
     * order is read from fifth.
     */
    private fun createBasicComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val provider = second as DefaultProvider
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val settings = first as CheckoutSettings
        // A null result from ConfigurationLookup skips straight to the checkout-wide setting in
        // the visibility chain below.
        val configuration = ConfigurationLookup.getBasicConfiguration(settings)
        val overrideParams = provider.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
        // Example: with no override, a null configuration and settings.submitButtonVisible false,
        // the result is false. With all three absent it is true. A non-null override decides
        // alone, even when the configuration says the opposite.
        val submitButtonVisible = if (overrideParams != null) {
            overrideParams.submitButtonVisible
        } else {
            configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
        }
        val commonParams = result.commonParams
        val buttonParams = ButtonParams(commonParams, submitButtonVisible)
        var analyticsManager = provider.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            val source = type ?: ""
            // ButtonParams, not the bare common params, are handed to the analytics factory in
            // this kind.
            analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
        }
        val observers = PaymentObservers(6)
        val stateContainer = StateContainer(savedStateHandle)
        val method = fourth as PaymentMethod?
        val order = fifth as OrderRequest?
        val delegate = BasicDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
        // Action params come from GenericParamsMapper with the Application and null session
        // params, independently of the ButtonParams used by the delegate.
        val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
        val genericParams = GenericParams(genericCommon)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        // BasicComponent receives the delegate, action delegate, their linking handler and the
        // non-session event handler, in that order.
        return BasicComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Session counterpart of createBasicComponent for kind 19. It maps session params, creates
     * analytics with the session setup id, takes the order from the session, and builds a
     * SessionEventHandler backed by a session repository.
     */
    private fun createBasicSessionComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val provider = second as DefaultProvider
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val session = fifth as CheckoutSessionData
        val sessionParams = SessionParamsFactory.create(session)
        val settings = first as CheckoutSettings
        val configuration = ConfigurationLookup.getBasicConfiguration(settings)
        val overrideParams = provider.overrideParams
        // Session params go into mapParams here, and the environment and client key used below
        // come from this result.
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams)
        val submitButtonVisible = if (overrideParams != null) {
            overrideParams.submitButtonVisible
        } else {
            configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
        }
        val commonParams = result.commonParams
        val buttonParams = ButtonParams(commonParams, submitButtonVisible)
        // The HTTP client is picked from the environment in the session-aware common params and
        // serves only the session API service in this kind.
        val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
        var analyticsManager = provider.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            val source = type ?: ""
            analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), session.setupResponse.id)
        }
        val observers = PaymentObservers(6)
        val stateContainer = StateContainer(savedStateHandle)
        val method = fourth as PaymentMethod?
        val order = session.order
        val delegate = BasicDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
        // Action params ignore the session params mapped above, as in the other session variants.
        val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
        val genericParams = GenericParams(genericCommon)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        // The session state container shares the SavedStateHandle with the delegate's
        // StateContainer and the action delegate.
        val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
        val sessionService = ApiService(httpClient, 1)
        val clientKey = commonParams.clientKey
        val sessionRepository = SessionRepository(sessionService, clientKey)
        val sessionModel = sessionStateContainer.getSessionModel()
        val flowTakenOver = sessionStateContainer.isFlowTakenOver()
        // A missing taken-over flag counts as false.
        val takenOver = flowTakenOver ?: false
        val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
        val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
        return BasicComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
    }

    /**
     * Stored variant of the basic component for kind 20. fourth must be a StoredPaymentMethod or
     * null, both for the analytics type and for StoredBasicDelegate, otherwise a cast throws
     * ClassCastException.
     */
    private fun createStoredBasicComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val provider = second as DefaultProvider
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val settings = first as CheckoutSettings
        val configuration = ConfigurationLookup.getBasicConfiguration(settings)
        val overrideParams = provider.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
        val submitButtonVisible = if (overrideParams != null) {
            overrideParams.submitButtonVisible
        } else {
            configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
        }
        val commonParams = result.commonParams
        val buttonParams = ButtonParams(commonParams, submitButtonVisible)
        var analyticsManager = provider.analyticsManager
        if (analyticsManager == null) {
            // The non-null cast means fourth cannot be null when the provider has no analytics
            // manager.
            val type = (fourth as StoredPaymentMethod).type
            val source = type ?: ""
            analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
        }
        val observers = PaymentObservers(6)
        val stateContainer = StateContainer(savedStateHandle)
        val storedMethod = fourth as StoredPaymentMethod?
        val order = fifth as OrderRequest?
        val delegate = StoredBasicDelegate(observers, buttonParams, storedMethod, order, analyticsManager, stateContainer)
        val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
        val genericParams = GenericParams(genericCommon)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        return BasicComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Builds the simple component for kind 21. second is read as ProviderDependencies rather than
     * DefaultProvider, and there is no submit-button resolution because GenericParams wrap the
     * common params directly.
     */
    private fun createSimpleComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val settings = first as CheckoutSettings
        val overrideParams = dependencies.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
        val genericParams = GenericParams(result.commonParams)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            // GenericParams are handed to the analytics factory in this kind, since no
            // ButtonParams exist here.
            analyticsManager = AnalyticsFactory.create(genericParams, application, AnalyticsSource(type ?: ""), null)
        }
        // SimpleDelegate receives no StateContainer, so only the action delegate gets the
        // SavedStateHandle in this kind.
        val delegate = SimpleDelegate(PaymentObservers(6), fourth as PaymentMethod?, fifth as OrderRequest?, genericParams, analyticsManager)
        // The action params are mapped a second time through GenericParamsMapper, independently of
        // the genericParams given to the delegate.
        val genericResult = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null)
        val actionParams = GenericParams(genericResult.commonParams)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, actionParams, DefaultProvider(analyticsManager, overrideParams), application)
        return SimpleComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Session counterpart of createSimpleComponent for kind 22. The order comes from the session
     * data, analytics is tagged with the setup id, and a SessionEventHandler replaces
     * EventHandler(0).
     */
    private fun createSimpleSessionComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val session = fifth as CheckoutSessionData
        val sessionParams = SessionParamsFactory.create(session)
        val settings = first as CheckoutSettings
        val overrideParams = dependencies.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams)
        val commonParams = result.commonParams
        val genericParams = GenericParams(commonParams)
        // The HTTP client comes from the session-aware environment and backs the session
        // repository's API service.
        val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            analyticsManager = AnalyticsFactory.create(genericParams, application, AnalyticsSource(type ?: ""), session.setupResponse.id)
        }
        // The order is taken from session.order, so fifth is only ever cast to CheckoutSessionData
        // here.
        val delegate = SimpleDelegate(PaymentObservers(6), fourth as PaymentMethod?, session.order, genericParams, analyticsManager)
        val genericResult = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null)
        val actionParams = GenericParams(genericResult.commonParams)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, actionParams, DefaultProvider(analyticsManager, overrideParams), application)
        val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
        val flowTakenOver = sessionStateContainer.isFlowTakenOver()
        // The repository uses the client key from the session-aware common params, and the
        // interactor uses the session model restored from saved state plus the shared analytics
        // manager.
        val interactor = SessionInteractor(
            SessionRepository(ApiService(httpClient, 1), commonParams.clientKey),
            sessionStateContainer.getSessionModel(),
            flowTakenOver ?: false,
            analyticsManager,
        )
        val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
        return SimpleComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
    }

    /**
     * Builds the plain component for kind 23. Like the basic kind it resolves submit button
     * visibility into ButtonParams, but the configuration comes from getPlainConfiguration and is
     * read through ButtonConfig.
     */
    private fun createPlainComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val settings = first as CheckoutSettings
        val configuration = ConfigurationLookup.getPlainConfiguration(settings)
        val overrideParams = dependencies.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
        val submitButtonVisible = if (overrideParams != null) {
            overrideParams.submitButtonVisible
        } else {
            // The plain configuration is used only if it implements ButtonConfig. Otherwise the
            // as? cast yields null and the choice falls to the checkout settings, then to true.
            val buttonConfig = configuration as? ButtonConfig
            buttonConfig?.isSubmitButtonVisible() ?: settings.submitButtonVisible ?: true
        }
        val commonParams = result.commonParams
        val buttonParams = ButtonParams(commonParams, submitButtonVisible)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            val source = type ?: ""
            analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
        }
        val observers = PaymentObservers(6)
        val stateContainer = StateContainer(savedStateHandle)
        val method = fourth as PaymentMethod?
        val order = fifth as OrderRequest?
        val delegate = PlainDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
        val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
        val genericParams = GenericParams(genericCommon)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        return PlainComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Session counterpart of createPlainComponent for kind 24. Session params, setup id, session
     * order and SessionEventHandler are wired as in the other session builders.
     */
    private fun createPlainSessionComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val session = fifth as CheckoutSessionData
        val sessionParams = SessionParamsFactory.create(session)
        val settings = first as CheckoutSettings
        val configuration = ConfigurationLookup.getPlainConfiguration(settings)
        val overrideParams = dependencies.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams)
        val submitButtonVisible = if (overrideParams != null) {
            overrideParams.submitButtonVisible
        } else {
            // As in the non-session variant, a configuration that is not a ButtonConfig is ignored
            // in favour of the checkout settings.
            val buttonConfig = configuration as? ButtonConfig
            buttonConfig?.isSubmitButtonVisible() ?: settings.submitButtonVisible ?: true
        }
        val commonParams = result.commonParams
        val buttonParams = ButtonParams(commonParams, submitButtonVisible)
        // The HTTP client is chosen from the session-aware environment and serves the session API
        // service.
        val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            val source = type ?: ""
            analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), session.setupResponse.id)
        }
        val observers = PaymentObservers(6)
        val stateContainer = StateContainer(savedStateHandle)
        val method = fourth as PaymentMethod?
        val order = session.order
        val delegate = PlainDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
        val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
        val genericParams = GenericParams(genericCommon)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        // The session state container and the delegate's StateContainer share the
        // SavedStateHandle.
        val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
        val sessionService = ApiService(httpClient, 1)
        val clientKey = commonParams.clientKey
        val sessionRepository = SessionRepository(sessionService, clientKey)
        val sessionModel = sessionStateContainer.getSessionModel()
        val flowTakenOver = sessionStateContainer.isFlowTakenOver()
        val takenOver = flowTakenOver ?: false
        val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
        val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
        return PlainComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
    }

    /**
     * Stored variant of the plain component for kind 25. fourth must be a StoredPaymentMethod or
     * null, and the delegate is built without a StateContainer.
     */
    private fun createStoredPlainComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val settings = first as CheckoutSettings
        val configuration = ConfigurationLookup.getPlainConfiguration(settings)
        val overrideParams = dependencies.overrideParams
        val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
        val submitButtonVisible = if (overrideParams != null) {
            overrideParams.submitButtonVisible
        } else {
            val buttonConfig = configuration as? ButtonConfig
            buttonConfig?.isSubmitButtonVisible() ?: settings.submitButtonVisible ?: true
        }
        val commonParams = result.commonParams
        val buttonParams = ButtonParams(commonParams, submitButtonVisible)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            // This non-null cast makes fourth mandatory when the dependencies carry no analytics
            // manager.
            val type = (fourth as StoredPaymentMethod).type
            val source = type ?: ""
            analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
        }
        val observers = PaymentObservers(6)
        val storedMethod = fourth as StoredPaymentMethod?
        val order = fifth as OrderRequest?
        val delegate = StoredPlainDelegate(observers, storedMethod, order, buttonParams, analyticsManager)
        val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
        val genericParams = GenericParams(genericCommon)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        return PlainComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Builds the address form component for kind 27. The HTTP client chosen by the mapped
     * environment backs an HttpService for AddressRepository, which the delegate uses alongside
     * its state container.
     */
    private fun createAddressFormComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        // The address params come from a dedicated AddressParamsMapper rather than
        // LocaleHelper.mapParams, so this kind has no submit-button resolution.
        val paramsMapper = AddressParamsMapper(LocaleHelper(10))
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        // settings is cast as nullable here, so a null first is handed unchanged to the address
        // mapper, GenericParamsMapper and ActionDelegate.
        val settings = first as CheckoutSettings?
        val overrideParams = dependencies.overrideParams
        val addressParams = paramsMapper.map(settings, locale, overrideParams, null)
        val httpClient = HttpClientFactory.getHttpClient(addressParams.commonParams.environment)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            analyticsManager = AnalyticsFactory.create(addressParams, application, AnalyticsSource(type ?: ""), null)
        }
        // This HttpService and AddressRepository pair matches the one the card kinds build for
        // their address field.
        val httpService = HttpService(httpClient, 2)
        val addressRepository = AddressRepository(httpService)
        val delegate = AddressFormDelegate(
            StateContainer(savedStateHandle),
            analyticsManager,
            PaymentObservers(6),
            fourth as PaymentMethod?,
            fifth as OrderRequest?,
            addressParams,
            addressRepository,
        )
        // Action params are mapped through GenericParamsMapper with null session params,
        // separately from the address params.
        val genericResult = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null)
        val genericParams = GenericParams(genericResult.commonParams)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        return AddressFormComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
    }

    /**
     * Session counterpart of createAddressFormComponent for kind 28. The same HTTP client backs
     * both the address repository and the session API service, and the order comes from the
     * session data.
     */
    private fun createAddressFormSessionComponent(o: Any?): Any? {
        val savedStateHandle = o as SavedStateHandle
        val paramsMapper = AddressParamsMapper(LocaleHelper(10))
        val dependencies = second as ProviderDependencies
        val application = third as Application
        val locale = LocaleHelper.getLocale(application)
        val session = fifth as CheckoutSessionData
        val sessionParams = SessionParamsFactory.create(session)
        val settings = first as CheckoutSettings?
        val overrideParams = dependencies.overrideParams
        // Session params are part of the address mapping, so the environment and client key below
        // are session-aware.
        val addressParams = paramsMapper.map(settings, locale, overrideParams, sessionParams)
        val commonParams = addressParams.commonParams
        val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
        var analyticsManager = dependencies.analyticsManager
        if (analyticsManager == null) {
            val type = (fourth as PaymentMethod).type
            analyticsManager = AnalyticsFactory.create(addressParams, application, AnalyticsSource(type ?: ""), session.setupResponse.id)
        }
        val httpService = HttpService(httpClient, 2)
        val addressRepository = AddressRepository(httpService)
        // The delegate gets session.order in place of an order read from fifth.
        val delegate = AddressFormDelegate(
            StateContainer(savedStateHandle),
            analyticsManager,
            PaymentObservers(6),
            fourth as PaymentMethod?,
            session.order,
            addressParams,
            addressRepository,
        )
        val genericResult = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null)
        val genericParams = GenericParams(genericResult.commonParams)
        val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
        // The session state container shares the SavedStateHandle with the delegate's
        // StateContainer and the action delegate.
        val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
        val flowTakenOver = sessionStateContainer.isFlowTakenOver()
        // One HTTP client serves both the address HttpService above and this session ApiService.
        val interactor = SessionInteractor(
            SessionRepository(ApiService(httpClient, 1), commonParams.clientKey),
            sessionStateContainer.getSessionModel(),
            flowTakenOver ?: false,
            analyticsManager,
        )
        val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
        return AddressFormComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
    }

    /**
     * Every kind casts the captured slots to fixed types, so a creator has to be built with values
     * matching its kind, or invoke throws ClassCastException. For the component kinds, o is the
     * SavedStateHandle, first the CheckoutSettings, second the provider, third the Application,
     * fourth the payment method, and fifth either an order or the session data. Kinds 2, 5 and 6
     * return Unit, and 26 returns a disposer.
     */
    override fun invoke(o: Any?): Any? {
        // Only kinds 2, 5 and 6 return Unit. The empty string is the analytics source used when
        // the payment method has no type.
        val empty = ""
        // The when ends in else, so every kind yields a value. Any kind not listed, including
        // negative ones, reaches the instant component branch at the end.
        return when (kind) {
            // Kinds 0 and 1 build the direct-debit component keyed "sepadirectdebit", with
            // ProviderDependencies as second.
            0 -> {
                val savedStateHandle = o as SavedStateHandle
                val dependencies = second as ProviderDependencies
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val settings = first as CheckoutSettings
                // The lookup result is cast to SepaDebitConfiguration?, so a null result passes
                // but a configuration of another type under that key throws.
                val configuration = settings.getConfiguration("sepadirectdebit") as SepaDebitConfiguration?
                val overrideParams = dependencies.overrideParams
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
                // An explicit override wins, then the component configuration, then the checkout settings.
                val submitButtonVisible = if (overrideParams != null) {
                    overrideParams.submitButtonVisible
                } else {
                    configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
                }
                val commonParams = result.commonParams
                val buttonParams = ButtonParams(commonParams, submitButtonVisible)
                // A created manager is keyed by the payment method type, and fourth must be
                // non-null for this read.
                var analyticsManager = dependencies.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val method = fourth as PaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = SepaDebitDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                // The new DefaultProvider hands the resolved analytics manager to the action
                // delegate, so both delegates share it.
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                SepaDebitComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
            }

            // Session variant of kind 0. It maps session params, tags analytics with the setup id,
            // takes the order from the session, and builds a SessionEventHandler.
            1 -> {
                val savedStateHandle = o as SavedStateHandle
                val dependencies = second as ProviderDependencies
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val session = fifth as CheckoutSessionData
                val sessionParams = SessionParamsFactory.create(session)
                val settings = first as CheckoutSettings
                val configuration = settings.getConfiguration("sepadirectdebit") as SepaDebitConfiguration?
                val overrideParams = dependencies.overrideParams
                // Session params are included here, so the environment and client key used below
                // depend on the session.
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams)
                val submitButtonVisible = if (overrideParams != null) {
                    overrideParams.submitButtonVisible
                } else {
                    configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
                }
                val commonParams = result.commonParams
                val buttonParams = ButtonParams(commonParams, submitButtonVisible)
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                var analyticsManager = dependencies.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), session.setupResponse.id)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val method = fourth as PaymentMethod?
                val order = session.order
                val delegate = SepaDebitDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
                // The action params are still mapped with null session params.
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                // This container and the delegate's StateContainer both use the SavedStateHandle
                // given to invoke.
                val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
                val sessionService = ApiService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = sessionStateContainer.getSessionModel()
                val flowTakenOver = sessionStateContainer.isFlowTakenOver()
                // A missing taken-over flag counts as false.
                val takenOver = flowTakenOver ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
                val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
                SepaDebitComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
            }

            2 -> {
                // Draws the text cursor over the content.
                val scope = o as NodeDrawScope
                // Content is drawn before anything else, so the cursor line lands on top. When the
                // animation alpha is exactly zero the cursor is skipped but the content still
                // appears.
                scope.drawContent()
                val alpha = (first as CursorAnimation).alpha.toFloat()
                if (alpha != 0.0f) {
                    // The selection is a packed Long; its upper 32 bits are taken as the offset,
                    // which the offset mapping converts before the cursor rectangle is looked up.
                    val selection = (third as TextValue).selection
                    val offset = (second as OffsetMap).toTransformed((selection shr 32).toInt())
                    val layoutResult = (fourth as TextFieldStateHolder).getLayoutResult()
                    // Without a layout result the rectangle is all zeros, giving a zero-length
                    // line whose x is pushed to half the width by the clamp below.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.value.getCursorRect(offset)
                    } else {
                        Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is the default cursor width in pixels, rounded down but never
                    // below 1. Example: 2.75 px floors to 2.0 with half width 1.0, while 0.4 px
                    // floors to 0.0 and is raised to 1.0.
                    val width = Ranges.atLeast(Math.floor(scope.toPx(CursorDefaults.width).toDouble()).toFloat(), 1.0f)
                    val halfWidth = width / 2
                    // The canvas width is read from the upper 32 bits of the packed canvas size,
                    // reinterpreted as float bits.
                    val canvasWidth = Float.fromBits((scope.canvas.size() shr 32).toInt())
                    // The centre stays at least half a width from both edges. Example: width 2,
                    // left 98.7 on a 100 px canvas gives 99.7, which is clamped to 99.0. atLeast
                    // runs last, so on a canvas narrower than the cursor the left bound wins.
                    val x = Ranges.atLeast(Ranges.atMost(cursorRect.left + halfWidth, canvasWidth - halfWidth), halfWidth)
                    // Odd widths are centred on half pixels so the line stays sharp.
                    val centerX = if (width.toInt() % 2 == 1) {
                        // Example: width 3 and x 11.8 give 11.5, while width 2 and x 11.3 round to
                        // 11.0.
                        Math.floor(x.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(x.toDouble()).toFloat()
                    }
                    // Each point packs the x float bits into the upper 32 bits and the top or
                    // bottom float bits into the lower 32. The mask stops a negative y's sign
                    // extension from overwriting x.
                    val start = (centerX.toRawBits().toLong() shl 32) or (cursorRect.top.toRawBits().toLong() and 0xffffffffL)
                    val end = (centerX.toRawBits().toLong() shl 32) or (cursorRect.bottom.toRawBits().toLong() and 0xffffffffL)
                    // The brush may be null; the line runs vertically from the rectangle's top to
                    // its bottom at the computed centre, with the computed width and animation
                    // alpha.
                    DrawLines.drawLine(scope, fifth as PaintBrush?, start, end, width, alpha, 432)
                }
                Unit
            }

            // Kinds 3 and 4 let a GenericComponentProvider supply the configuration, payment
            // method type, component-state factory and final component, so the same wiring serves
            // any provider of that type.
            3 -> {
                val savedStateHandle = o as SavedStateHandle
                val provider = second as GenericComponentProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val settings = first as CheckoutSettings
                // The provider's configuration takes the middle place in the visibility chain,
                // between an override and the checkout settings.
                val buttonConfig = provider.getComponentConfiguration(settings)
                val overrideParams = provider.overrideParams
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
                val submitButtonVisible = if (overrideParams != null) {
                    overrideParams.submitButtonVisible
                } else {
                    buttonConfig?.isSubmitButtonVisible() ?: settings.submitButtonVisible ?: true
                }
                val commonParams = result.commonParams
                val buttonParams = ButtonParams(commonParams, submitButtonVisible)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val dataBuilder = ComponentDataBuilder()
                // The payment method type comes from the provider, not from the payment method,
                // and goes to the delegate separately.
                val paymentMethodType = provider.getPaymentMethodType()
                val stateContainer = StateContainer(savedStateHandle)
                val stateMapper = StateMapper(provider, 0)
                // The adapter binds provider.createComponentState, which takes component data and
                // two booleans, and the cast presents it as the function type the delegate
                // constructor expects. Kind 4 passes different trailing numbers here and to
                // StateMapper.
                val stateFactory = ThreeArgReferenceAdapter(
                    3, provider, GenericComponentProvider::class.java, "createComponentState",
                    "createComponentState(Lcom/adyen/checkout/components/core/PaymentComponentData;ZZ)Lcom/adyen/checkout/components/core/PaymentComponentState;",
                    0, 1,
                )
                // Unlike most kinds, the payment method is cast non-null, so fourth must be set
                // even when the provider already has an analytics manager.
                val method = fourth as PaymentMethod
                val order = fifth as OrderRequest?
                val delegate = OnlineBankingComponent(observers, dataBuilder, method, order, buttonParams, analyticsManager, paymentMethodType, stateContainer, stateMapper, stateFactory as (PaymentComponentData<IssuerListPaymentMethod>, Boolean, Boolean) -> PaymentComponentState)
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                // The provider, not this class, creates the final component from the delegate,
                // action delegate, linking handler and event handler.
                provider.createComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
            }

            // Session variant of kind 3. It adds session params, the setup id for analytics, the
            // session order and a SessionEventHandler, and uses different numbers for StateMapper
            // and the adapter.
            4 -> {
                val savedStateHandle = o as SavedStateHandle
                val provider = second as GenericComponentProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val session = fifth as CheckoutSessionData
                val sessionParams = SessionParamsFactory.create(session)
                val settings = first as CheckoutSettings
                val buttonConfig = provider.getComponentConfiguration(settings)
                val overrideParams = provider.overrideParams
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams)
                val submitButtonVisible = if (overrideParams != null) {
                    overrideParams.submitButtonVisible
                } else {
                    buttonConfig?.isSubmitButtonVisible() ?: settings.submitButtonVisible ?: true
                }
                val commonParams = result.commonParams
                val buttonParams = ButtonParams(commonParams, submitButtonVisible)
                // The HTTP client comes from the session-aware environment and is used only for
                // the session API service here.
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), session.setupResponse.id)
                }
                val observers = PaymentObservers(6)
                val dataBuilder = ComponentDataBuilder()
                val paymentMethodType = provider.getPaymentMethodType()
                val stateContainer = StateContainer(savedStateHandle)
                val stateMapper = StateMapper(provider, 1)
                val stateFactory = ThreeArgReferenceAdapter(
                    3, provider, GenericComponentProvider::class.java, "createComponentState",
                    "createComponentState(Lcom/adyen/checkout/components/core/PaymentComponentData;ZZ)Lcom/adyen/checkout/components/core/PaymentComponentState;",
                    0, 2,
                )
                // fourth must be a non-null PaymentMethod in this kind as well.
                val method = fourth as PaymentMethod
                val order = session.order
                val delegate = OnlineBankingComponent(observers, dataBuilder, method, order, buttonParams, analyticsManager, paymentMethodType, stateContainer, stateMapper, stateFactory as (PaymentComponentData<IssuerListPaymentMethod>, Boolean, Boolean) -> PaymentComponentState)
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                // The session state container shares the SavedStateHandle with the delegate's
                // StateContainer.
                val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
                val sessionService = ApiService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = sessionStateContainer.getSessionModel()
                val flowTakenOver = sessionStateContainer.isFlowTakenOver()
                val takenOver = flowTakenOver ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
                val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
                // The provider receives the SessionEventHandler where kind 3 passed
                // EventHandler(0).
                provider.createComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
            }

            5 -> {
                // Fills the handle parameters in place from the captured values, with o as the
                // HandleParams.
                val params = o as HandleParams
                // Density, layout direction and input controller come from the field modifier's
                // node, and all three are set to null when that node is null.
                val node = (second as FieldModifier).node
                params.value = first as TextValue?
                params.transform = third as InputTransform?
                params.textStyle = fourth as TextStyleSpec?
                params.fieldState = fifth as FieldState?
                params.density = node?.density
                params.layoutDirection = node?.layoutDirection
                params.inputController = if (node != null) {
                    // The input controller is read from the node's composition locals and cast, so
                    // a null current value leaves it null.
                    CompositionLocals.currentValueOf(node, Locals.inputController) as InputController?
                } else {
                    null
                }
                Unit
            }

            6 -> {
                // o can be any Number; toInt truncates toward zero, so 2.9 becomes index 2.
                val index = (o as Number).toInt()
                val toggle = second as MutableState
                // The state must hold a Boolean, or the cast throws. It is flipped before the
                // scroll task is started, not after it completes.
                toggle.value = !(toggle.value as Boolean)
                val target = third as ScrollTarget?
                val spec = fifth as AnimationSpecHolder?
                val callback = fourth as ResumeCallback?
                val task = ScrollTask(target, index, callback, spec, null)
                // The scroll task is launched in the coroutine scope taken from first, which may
                // be null.
                Jobs.start(first as CoroutineScope?, null, null, task, 3)
                Unit
            }

            // Kinds 7 and 8 build the UK direct-debit component keyed "directdebit_GB", with
            // DefaultProvider as second.
            7 -> {
                val savedStateHandle = o as SavedStateHandle
                val provider = second as DefaultProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val settings = first as CheckoutSettings
                // A configuration of another type stored under that key fails this cast, while a
                // missing one yields null and defers to the checkout settings.
                val configuration = settings.getConfiguration("directdebit_GB") as UkDebitConfiguration?
                val overrideParams = provider.overrideParams
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
                val submitButtonVisible = if (overrideParams != null) {
                    overrideParams.submitButtonVisible
                } else {
                    configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
                }
                val commonParams = result.commonParams
                val buttonParams = ButtonParams(commonParams, submitButtonVisible)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val method = fourth as PaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = UkDebitDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                UkDebitComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
            }

            // Session variant of kind 7. It maps session params, tags analytics with the setup id,
            // uses the session order and builds a SessionEventHandler.
            8 -> {
                val savedStateHandle = o as SavedStateHandle
                val provider = second as DefaultProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val session = fifth as CheckoutSessionData
                val sessionParams = SessionParamsFactory.create(session)
                val settings = first as CheckoutSettings
                val configuration = settings.getConfiguration("directdebit_GB") as UkDebitConfiguration?
                val overrideParams = provider.overrideParams
                // Session params feed this mapping, so the environment and client key used below
                // depend on the session.
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams)
                val submitButtonVisible = if (overrideParams != null) {
                    overrideParams.submitButtonVisible
                } else {
                    configuration?.submitButtonVisible ?: settings.submitButtonVisible ?: true
                }
                val commonParams = result.commonParams
                val buttonParams = ButtonParams(commonParams, submitButtonVisible)
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(buttonParams, application, AnalyticsSource(source), session.setupResponse.id)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val method = fourth as PaymentMethod?
                val order = session.order
                val delegate = UkDebitDelegate(buttonParams, order, method, stateContainer, observers, analyticsManager)
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                // Action params are mapped without session params.
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                // The session state container shares the SavedStateHandle with the delegate's
                // StateContainer.
                val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
                val sessionService = ApiService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = sessionStateContainer.getSessionModel()
                val flowTakenOver = sessionStateContainer.isFlowTakenOver()
                val takenOver = flowTakenOver ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
                val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
                UkDebitComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
            }

            // Builds the card component. One HTTP client from the mapped environment backs the
            // public-key, address and BIN lookup services. The delegate also gets encryption,
            // address lookup and validation helpers.
            9 -> {
                val savedStateHandle = o as SavedStateHandle
                val paramsMapper = CardParamsMapper(LocaleHelper(10))
                val dependencies = second as ProviderDependencies
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val overrideParams = dependencies.overrideParams
                // The card mapper receives the payment method, and here null session params.
                val cardParams = paramsMapper.map(first as CheckoutSettings?, locale, overrideParams, null, fourth as PaymentMethod?)
                val commonParams = cardParams.commonParams
                val environment = commonParams.environment
                val httpClient = HttpClientFactory.getHttpClient(environment)
                val publicKeyService = ApiService(httpClient, 0)
                // The public-key service sits in its own ServiceHolder before it reaches the
                // delegate.
                val publicKeyRepository = ServiceHolder(publicKeyService, 0)
                val cardSupport = CardSupport()
                // Two separate encryption chains are built. This one is wrapped in CardEncryptor
                // and shared by BinLookupRepository and the delegate, and the second goes to the
                // delegate directly.
                val cryptoProvider = CryptoProvider(2)
                val encoder = Encoder()
                val encryptionHolder = ServiceHolder(15, cryptoProvider, encoder)
                val cardEncryptor = CardEncryptor(encryptionHolder)
                // The second chain is built the same way as the first but as new instances.
                val genericCryptoProvider = CryptoProvider(2)
                val genericEncoder = Encoder()
                val genericEncryption = ServiceHolder(15, genericCryptoProvider, genericEncoder)
                val httpService = HttpService(httpClient, 2)
                val addressRepository = AddressRepository(httpService)
                val binLookupService = ApiService(httpClient, 2)
                // BIN lookups use the same CardEncryptor instance as the delegate.
                val binLookupRepository = BinLookupRepository(cardEncryptor, binLookupService)
                var analyticsManager = dependencies.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    analyticsManager = AnalyticsFactory.create(cardParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val shopperLocale = commonParams.locale
                // Address lookup uses the locale in the mapped common params, not the one from
                // LocaleHelper.getLocale.
                val addressLookup = AddressLookup(addressRepository, shopperLocale)
                // A second CardSupport instance is passed separately from the one given earlier in
                // the delegate's argument list.
                val detectSupport = CardSupport()
                // The validator factory is keyed by the same environment that picked the HTTP
                // client.
                val validatorFactory = ValidatorFactory(environment)
                val method = fourth as PaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = CardDelegate(
                    observers, publicKeyRepository, cardParams, method, order, analyticsManager, addressRepository,
                    binLookupRepository, cardSupport, cardEncryptor, genericEncryption, stateContainer, addressLookup,
                    detectSupport, validatorFactory,
                )
                // settings is cast non-null for the action side, though the card mapper above
                // accepted a null first.
                val settings = first as CheckoutSettings
                // The action locale comes from the application's resources configuration, and the
                // !! throws when that list is empty.
                val actionLocale = application.resources.configuration.locales.get(0)!!
                val actionOverrideParams = dependencies.overrideParams
                val actionCommonParams = LocaleHelper.mapParams(settings, actionLocale, actionOverrideParams, null).commonParams
                val genericParams = GenericParams(actionCommonParams)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, actionOverrideParams), application)
                CardPaymentComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
            }

            // Session variant of kind 9. Session params feed the card mapping, the order comes
            // from the session, and the same HTTP client also serves the session API service.
            10 -> {
                val savedStateHandle = o as SavedStateHandle
                val paramsMapper = CardParamsMapper(LocaleHelper(10))
                val dependencies = second as ProviderDependencies
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val session = fifth as CheckoutSessionData
                val sessionParams = SessionParamsFactory.create(session)
                // Session params and the payment method both go to the card mapper, so the
                // environment and client key below are session-aware.
                val cardParams = paramsMapper.map(first as CheckoutSettings?, locale, dependencies.overrideParams, sessionParams, fourth as PaymentMethod?)
                val commonParams = cardParams.commonParams
                val environment = commonParams.environment
                val httpClient = HttpClientFactory.getHttpClient(environment)
                val publicKeyService = ApiService(httpClient, 0)
                val publicKeyRepository = ServiceHolder(publicKeyService, 0)
                val cardSupport = CardSupport()
                val cryptoProvider = CryptoProvider(2)
                val encoder = Encoder()
                val encryptionHolder = ServiceHolder(15, cryptoProvider, encoder)
                val cardEncryptor = CardEncryptor(encryptionHolder)
                val genericCryptoProvider = CryptoProvider(2)
                val genericEncoder = Encoder()
                val genericEncryption = ServiceHolder(15, genericCryptoProvider, genericEncoder)
                val httpService = HttpService(httpClient, 2)
                val addressRepository = AddressRepository(httpService)
                val binLookupService = ApiService(httpClient, 2)
                val binLookupRepository = BinLookupRepository(cardEncryptor, binLookupService)
                var analyticsManager = dependencies.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: ""
                    // A created analytics manager carries the session setup id.
                    analyticsManager = AnalyticsFactory.create(cardParams, application, AnalyticsSource(source), session.setupResponse.id)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val shopperLocale = commonParams.locale
                val addressLookup = AddressLookup(addressRepository, shopperLocale)
                val detectSupport = CardSupport()
                val validatorFactory = ValidatorFactory(environment)
                val method = fourth as PaymentMethod?
                val order = session.order
                val delegate = CardDelegate(
                    observers, publicKeyRepository, cardParams, method, order, analyticsManager, addressRepository,
                    binLookupRepository, cardSupport, cardEncryptor, genericEncryption, stateContainer, addressLookup,
                    detectSupport, validatorFactory,
                )
                val settings = first as CheckoutSettings
                val actionLocale = application.resources.configuration.locales.get(0)!!
                val actionOverrideParams = dependencies.overrideParams
                // Action params are mapped with null session params, as in the non-session card
                // kind.
                val actionCommonParams = LocaleHelper.mapParams(settings, actionLocale, actionOverrideParams, null).commonParams
                val genericParams = GenericParams(actionCommonParams)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, actionOverrideParams), application)
                // The session state container shares the SavedStateHandle with the card delegate's
                // StateContainer.
                val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
                val sessionService = ApiService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = sessionStateContainer.getSessionModel()
                val flowTakenOver = sessionStateContainer.isFlowTakenOver()
                // A missing taken-over flag counts as false.
                val takenOver = flowTakenOver ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
                val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
                CardPaymentComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
            }

            // Form component. No ActionDelegate or ActionHandler is built here;
            // DefaultProvider.createComponent receives the provider, settings, handle,
            // application, delegate and event handler and returns the component.
            11 -> {
                val savedStateHandle = o as SavedStateHandle
                val localeHelper = LocaleHelper(10)
                val paramsMapper = FormParamsMapper(localeHelper)
                val provider = second as DefaultProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                // Form params come from FormParamsMapper, with nullable settings and null session
                // params.
                val formParams = paramsMapper.map(first as CheckoutSettings?, locale, provider.overrideParams, null)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: empty
                    analyticsManager = AnalyticsFactory.create(formParams, application, AnalyticsSource(source), null)
                }
                val stateContainer = StateContainer(savedStateHandle)
                val observers = PaymentObservers(6)
                val method = fourth as PaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = FormDelegate(stateContainer, analyticsManager, observers, method, order, formParams)
                val eventHandler = EventHandler(0)
                DefaultProvider.createComponent(provider, first as CheckoutSettings?, savedStateHandle, application, delegate, eventHandler)
            }

            // Stored form variant. fourth must be a StoredPaymentMethod or null, and
            // StoredFormDelegate gets no StateContainer, so the SavedStateHandle only reaches
            // createComponent.
            12 -> {
                val savedStateHandle = o as SavedStateHandle
                val localeHelper = LocaleHelper(10)
                val paramsMapper = FormParamsMapper(localeHelper)
                val provider = second as DefaultProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val formParams = paramsMapper.map(first as CheckoutSettings?, locale, provider.overrideParams, null)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    // This non-null cast makes fourth mandatory when the provider has no analytics
                    // manager.
                    val type = (fourth as StoredPaymentMethod).type
                    val source = type ?: empty
                    analyticsManager = AnalyticsFactory.create(formParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val storedMethod = fourth as StoredPaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = StoredFormDelegate(analyticsManager, observers, storedMethod, order, formParams)
                val eventHandler = EventHandler(0)
                DefaultProvider.createComponent(provider, first as CheckoutSettings?, savedStateHandle, application, delegate, eventHandler)
            }

            // Session form variant. An if expression replaces the reassignment used elsewhere,
            // with the same outcome, and the resolved manager feeds both the delegate and the
            // SessionInteractor.
            13 -> {
                val savedStateHandle = o as SavedStateHandle
                val localeHelper = LocaleHelper(10)
                val paramsMapper = FormParamsMapper(localeHelper)
                val provider = second as DefaultProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val session = fifth as CheckoutSessionData
                val sessionParams = SessionParamsFactory.create(session)
                // Session params enter the form mapping, so the environment and client key used
                // below depend on the session.
                val formParams = paramsMapper.map(first as CheckoutSettings?, locale, provider.overrideParams, sessionParams)
                val commonParams = formParams.commonParams
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                val analyticsManager = provider.analyticsManager
                val resolvedAnalyticsManager = if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: empty
                    AnalyticsFactory.create(formParams, application, AnalyticsSource(source), session.setupResponse.id)
                } else {
                    analyticsManager
                }
                val stateContainer = StateContainer(savedStateHandle)
                val observers = PaymentObservers(6)
                val method = fourth as PaymentMethod?
                val order = session.order
                // The order comes from the session data rather than from fifth.
                val delegate = FormDelegate(stateContainer, resolvedAnalyticsManager, observers, method, order, formParams)
                // The session state container shares the SavedStateHandle that is also handed to
                // createComponent.
                val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
                val sessionService = ApiService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = sessionStateContainer.getSessionModel()
                val flowTakenOver = sessionStateContainer.isFlowTakenOver()
                val takenOver = flowTakenOver ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, resolvedAnalyticsManager)
                val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
                // createComponent receives the SessionEventHandler where kinds 11 and 12 pass
                // EventHandler(0).
                DefaultProvider.createComponent(provider, first as CheckoutSettings?, savedStateHandle, application, delegate, eventHandler)
            }

            // Builds the flow component. Like the simple kind, GenericParams wrap the common
            // params directly, but FlowDelegate also gets a StateContainer.
            14 -> {
                val savedStateHandle = o as SavedStateHandle
                val dependencies = second as ProviderDependencies
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val settings = first as CheckoutSettings
                val overrideParams = dependencies.overrideParams
                val commonParams = LocaleHelper.mapParams(settings, locale, overrideParams, null).commonParams
                val genericParams = GenericParams(commonParams)
                var analyticsManager = dependencies.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: empty
                    // GenericParams are what the analytics factory receives in this kind.
                    analyticsManager = AnalyticsFactory.create(genericParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val method = fourth as PaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = FlowDelegate(observers, method, order, genericParams, analyticsManager, stateContainer)
                // The action params are mapped again through GenericParamsMapper, separately from
                // the delegate's params.
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val actionParams = GenericParams(genericCommon)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, actionParams, DefaultProvider(analyticsManager, overrideParams), application)
                FlowComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
            }

            // Session variant of kind 14. It adds session params, the setup id for analytics, the
            // session order and a SessionEventHandler.
            15 -> {
                val savedStateHandle = o as SavedStateHandle
                val dependencies = second as ProviderDependencies
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val session = fifth as CheckoutSessionData
                val sessionParams = SessionParamsFactory.create(session)
                val settings = first as CheckoutSettings
                val overrideParams = dependencies.overrideParams
                val commonParams = LocaleHelper.mapParams(settings, locale, overrideParams, sessionParams).commonParams
                val genericParams = GenericParams(commonParams)
                // The HTTP client is chosen by the session-aware environment and serves only the
                // session API service.
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                var analyticsManager = dependencies.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    val source = type ?: empty
                    analyticsManager = AnalyticsFactory.create(genericParams, application, AnalyticsSource(source), session.setupResponse.id)
                }
                val observers = PaymentObservers(6)
                val stateContainer = StateContainer(savedStateHandle)
                val method = fourth as PaymentMethod?
                val order = session.order
                val delegate = FlowDelegate(observers, method, order, genericParams, analyticsManager, stateContainer)
                // Action params are mapped with null session params.
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val actionParams = GenericParams(genericCommon)
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, actionParams, DefaultProvider(analyticsManager, overrideParams), application)
                // The session state container shares the SavedStateHandle with the delegate's
                // StateContainer.
                val sessionStateContainer = SessionStateContainer(savedStateHandle, session)
                val sessionService = ApiService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = sessionStateContainer.getSessionModel()
                val flowTakenOver = sessionStateContainer.isFlowTakenOver()
                val takenOver = flowTakenOver ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, takenOver, analyticsManager)
                val eventHandler = SessionEventHandler(0, interactor, sessionStateContainer)
                FlowComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), eventHandler)
            }

            // Kinds 16 to 25 and 27 to 28 call the private builders above, which read the slots
            // the same way the inline kinds do.
            16 -> createWalletComponent(o)
            17 -> createWalletSessionComponent(o)
            18 -> createBasicComponent(o)
            19 -> createBasicSessionComponent(o)
            20 -> createStoredBasicComponent(o)
            21 -> createSimpleComponent(o)
            22 -> createSimpleSessionComponent(o)
            23 -> createPlainComponent(o)
            24 -> createPlainSessionComponent(o)
            25 -> createStoredPlainComponent(o)

            26 -> {
                // Attaches the popup window and updates it; the returned object removes it again.
                val view = first as PopupView
                val layoutParams = view.layoutParams
                // The view is added to its window manager with its current layoutParams before
                // update applies the callback, options, string and direction.
                view.windowManager.addView(view, layoutParams)
                view.update(second as (() -> Unit)?, third as PopupOptions?, fourth as String?, fifth as Direction?)
                Disposer(view, 5)
            }

            27 -> createAddressFormComponent(o)
            28 -> createAddressFormSessionComponent(o)

            else -> {
                // Every unlisted kind ends here. second must be an InstantProvider and fourth a
                // non-null PaymentMethod, or the casts throw.
                val savedStateHandle = o as SavedStateHandle
                val provider = second as InstantProvider
                val application = third as Application
                val locale = LocaleHelper.getLocale(application)
                val settings = first as CheckoutSettings
                val paymentMethod = fourth as PaymentMethod
                val overrideParams = provider.overrideParams
                val result = LocaleHelper.mapParams(settings, locale, overrideParams, null)
                // Example: a null type skips the per-type lookup and tries only the global key. If
                // neither lookup finds a configuration, the handling preference falls back to
                // PREFER_NATIVE.
                val type = paymentMethod.type
                // A configuration for the exact type wins over the global one.
                val configuration: InstantConfiguration? =
                    (if (type != null) InstantConfigLookup.find(settings, type) else null)
                        ?: InstantConfigLookup.find(settings, "GLOBAL_INSTANT_CONFIG_KEY")
                val preference = configuration?.handlingPreference ?: HandlingPreference.PREFER_NATIVE
                val commonParams = result.commonParams
                // InstantParams combine the common params with the resolved preference and are
                // what the analytics factory receives below.
                val instantParams = InstantParams(commonParams, preference)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type1 = paymentMethod.type
                    val source = type1 ?: empty
                    analyticsManager = AnalyticsFactory.create(instantParams, application, AnalyticsSource(source), null)
                }
                val observers = PaymentObservers(6)
                val method = fourth as PaymentMethod?
                val order = fifth as OrderRequest?
                val delegate = InstantDelegate(observers, method, order, instantParams, analyticsManager)
                val genericCommon = GenericParamsMapper.mapGeneric(application, 0, settings, overrideParams, null).commonParams
                val genericParams = GenericParams(genericCommon)
                // The action delegate gets the resolved analytics manager through a new
                // DefaultProvider, matching the instant delegate.
                val actionDelegate = ActionDelegate(ActionObservers(), savedStateHandle, settings, genericParams, DefaultProvider(analyticsManager, overrideParams), application)
                InstantComponent(delegate, actionDelegate, ActionHandler(actionDelegate, delegate), EventHandler(0))
            }
        }
    }
}
