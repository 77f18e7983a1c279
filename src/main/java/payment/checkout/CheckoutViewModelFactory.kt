/*
 * Builds gift card and generic payment components from a SavedStateHandle, and also serves as a
 * date field change handler, a bottom sheet accessibility action builder and a box child placer,
 * all through one invoke whose branch is picked by kind. Six untyped slots hold the captured
 * values, and each branch casts them to the types it expects, so the slot order set at
 * construction must match the branch that will run. The component branches first resolve params,
 * then pick or create a single analytics manager, then wire a component delegate and an action
 * delegate over the same saved state, and finally wrap them with a session handler when session
 * setup data is present. The two secondary constructors fix the slot layout for the date branch
 * and for the component branches that carry a session setup.
 */
package payment.checkout

import actions.ActionDelegate
import actions.ExpandSheetAction
import analytics.AnalyticsFactory
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import box.BoxPlacement
import box.BoxPolicy
import builders.ParamsBuilder
import builders.StateMapper
import callback.CheckoutCallback
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentComponent
import componentparams.ComponentParams
import factories.ProviderDependencies as PaymentComponentProvider
import checkout.CheckoutConfiguration as CheckoutConfig
import kotlinx.coroutines.CoroutineScope
import dates.DateCalendar
import dates.InputDateFormat
import db.StateContainer as StateStore
import delegates.ComponentDelegate
import handling.ActionHandler as ComponentEventHandler
import giftcard.GiftCardComponent
import giftcard.GiftCardConfig
import handlers.SessionEventHandler
import common.EventHandler
import network.HttpClientFactory
import input.FieldValue
import interaction.CollapseSheetAction
import sessions.SessionInteractor
import java.util.Locale
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.Lambda
import layout.MeasureScope
import layout.Measurable
import layout.Placeable
import layout.PlacementScope
import mappers.StateFactory
import nodes.GenericParamsMapper as ActionParamsMapper
import material.DateValidator
import material.DismissAction
import material.NumberFormatting
import material.SheetState
import material.SheetValue
import remote.ApiService as HttpService
import remote.ServiceHolder as ServiceRepository
import params.GenericParams as ActionParams
import observers.ActionObservers as ActionComponentRegistry
import providers.DefaultProvider as ComponentProvider
import runtime.MutableValue
import semantics.Actions
import semantics.LabeledAction
import semantics.PropertyConfiguration
import semantics.PropertyReceiver
import sessionparams.SessionParamsFactory as SessionParamsMapper
import repositories.SessionRepository
import sessioncheckout.CheckoutSessionData as SessionSetup
import handlers.SessionStateContainer
import wallet.PaymentObservers
import common.LocaleHelper as ParamsSupport
import support.ValidationRule
import tracking.AnalyticsSource

/**
 * Function object shared by several call sites; [kind] picks what [invoke] does with the captured values.
 */
class CheckoutViewModelFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Fills the slots for kind 2 in the order format, error state, change callback, calendar,
     * validator and field state, and always sets kind to 2.
     */
    constructor(
        format: InputDateFormat,
        errorState: MutableValue<Any?>,
        onDateChange: (Long?) -> Unit,
        calendar: DateCalendar,
        validator: DateValidator,
        locale: Locale,
        fieldState: MutableValue<Any?>
    ) : this(format, errorState, onDateChange, calendar, validator, fieldState, 2)

    /**
     * Puts the payment method in the fourth slot and the session setup in the fifth, the reverse
     * of the parameter order, which is the layout read by kind 1 and the default branch. Kinds 0
     * and 5 cast the fifth slot to OrderRequest, so building one of those kinds through this
     * constructor would fail at that cast.
     */
    constructor(
        configuration: CheckoutConfig,
        provider: Any?,
        application: Application,
        sessionSetup: SessionSetup,
        paymentMethod: PaymentMethod,
        callback: CheckoutCallback,
        kind: Int
    ) : this(configuration, provider, application, paymentMethod, sessionSetup, callback, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 builds a gift card component without a session. The order request comes
                // from the fifth slot and may be null, and params are mapped with no session
                // params.
                val savedStateHandle = input as SavedStateHandle
                val provider = second as ComponentProvider
                val application = third as Application
                val locale = ParamsSupport.getLocale(application)
                val configuration = first as CheckoutConfig
                val overrideParams = provider.overrideParams
                // Mapping must come first, because the common params it yields supply the
                // environment for the HTTP client and the client settings used by everything
                // below.
                val paramsHolder = ParamsSupport.mapParams(configuration, locale, overrideParams, null)
                val giftCardConfig = configuration.getConfiguration("giftcard") as GiftCardConfig?
                // Override params win over the gift card configuration, which wins over the checkout configuration
                val submitButtonVisible = overrideParams?.submitButtonVisible
                    ?: giftCardConfig?.submitButtonVisible
                    ?: configuration.submitButtonVisible
                    ?: true
                // The PIN stays required when the gift card config is missing or leaves
                // pinRequired null.
                val pinRequired = giftCardConfig?.pinRequired ?: true
                val commonParams = paramsHolder.commonParams
                // Example: with no override, a gift card config that hides the submit button and a
                // checkout config that shows it, the button is hidden. It defaults to shown only
                // when all three sources are null.
                val componentParams = ComponentParams(commonParams, submitButtonVisible, pinRequired, false)
                // The HTTP client depends only on the environment from the common params.
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                val service = HttpService(httpClient, 0)
                // A manager supplied by the provider is reused as it is. Otherwise one is created
                // from the component params and the payment method type, with no session id. The
                // resolved manager is passed to both the component delegate and the action side,
                // so it must be settled before either of them is built.
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    analyticsManager = AnalyticsFactory.create(componentParams, application, AnalyticsSource(type ?: ""), null)
                }
                // Observers, repository and the saved-state store are created fresh on every
                // invocation, so each component built here gets its own instances, while the
                // SavedStateHandle itself is shared with the action delegate.
                val observers = PaymentObservers(6)
                val repository = ServiceRepository(service, 0)
                val stateStore = StateStore(savedStateHandle)
                val validationRule = ValidationRule(24)
                val stateFactory = StateFactory(23)
                val callback = sixth as CheckoutCallback
                val paymentMethod = fourth as PaymentMethod
                val orderRequest = fifth as OrderRequest?
                val delegate = ComponentDelegate(
                    observers, paymentMethod, orderRequest, analyticsManager, repository,
                    componentParams, callback, stateStore, validationRule, stateFactory
                )
                // Action params are mapped from the checkout configuration and override params
                // with no session params, separately from the component params above.
                val actionCommonParams = ActionParamsMapper.mapGeneric(application, 0, configuration, overrideParams, null).commonParams
                val actionParams = ActionParams(actionCommonParams)
                // The action delegate works on the same SavedStateHandle as the state store, and
                // its provider carries the resolved analytics manager together with the override
                // params.
                val actionDelegate = ActionDelegate(
                    ActionComponentRegistry(), savedStateHandle, configuration, actionParams,
                    ComponentProvider(analyticsManager, overrideParams), application
                )
                // Without a session, EventHandler(0) takes the place of the session handler.
                return GiftCardComponent(delegate, actionDelegate, ComponentEventHandler(actionDelegate, delegate), EventHandler(0))
            }

            1 -> {
                // Kind 1 builds a gift card component with a session. The fifth slot holds the
                // session setup, which supplies both the order and the session params used in
                // mapping.
                val savedStateHandle = input as SavedStateHandle
                val provider = second as ComponentProvider
                val application = third as Application
                val locale = ParamsSupport.getLocale(application)
                val sessionSetup = fifth as SessionSetup
                // Session params are derived before mapping, because mapParams takes them as its
                // last argument where kind 0 passes null.
                val sessionParams = SessionParamsMapper.create(sessionSetup)
                val configuration = first as CheckoutConfig
                val overrideParams = provider.overrideParams
                val paramsHolder = ParamsSupport.mapParams(configuration, locale, overrideParams, sessionParams)
                val giftCardConfig = configuration.getConfiguration("giftcard") as GiftCardConfig?
                // Override params win over the gift card configuration, which wins over the checkout configuration
                val submitButtonVisible = overrideParams?.submitButtonVisible
                    ?: giftCardConfig?.submitButtonVisible
                    ?: configuration.submitButtonVisible
                    ?: true
                val pinRequired = giftCardConfig?.pinRequired ?: true
                val commonParams = paramsHolder.commonParams
                val componentParams = ComponentParams(commonParams, submitButtonVisible, pinRequired, false)
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                val service = HttpService(httpClient, 0)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    // When the manager is created here, it also receives the session setup
                    // response id, which kind 0 leaves null.
                    analyticsManager = AnalyticsFactory.create(
                        componentParams, application, AnalyticsSource(type ?: ""), sessionSetup.setupResponse.id
                    )
                }
                val observers = PaymentObservers(6)
                val repository = ServiceRepository(service, 0)
                val stateStore = StateStore(savedStateHandle)
                val validationRule = ValidationRule(24)
                val stateFactory = StateFactory(23)
                val callback = sixth as CheckoutCallback
                // The order comes from the session setup, not from a separately passed order
                // request.
                val orderRequest = sessionSetup.order
                val paymentMethod = fourth as PaymentMethod
                val delegate = ComponentDelegate(
                    observers, paymentMethod, orderRequest, analyticsManager, repository,
                    componentParams, callback, stateStore, validationRule, stateFactory
                )
                val actionCommonParams = ActionParamsMapper.mapGeneric(application, 0, configuration, overrideParams, null).commonParams
                val actionParams = ActionParams(actionCommonParams)
                val actionDelegate = ActionDelegate(
                    ActionComponentRegistry(), savedStateHandle, configuration, actionParams,
                    ComponentProvider(analyticsManager, overrideParams), application
                )
                // Session state is kept in the same SavedStateHandle as the component and action
                // state, and the container is seeded with the session setup.
                val stateContainer = SessionStateContainer(savedStateHandle, sessionSetup)
                // The session service reuses the component's HTTP client but is built with a
                // different second argument from the component service.
                val sessionService = HttpService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                // A null takeover flag counts as false, so a handle with no saved flag starts the
                // interactor as not taken over.
                val sessionModel = stateContainer.getSessionModel()
                val sessionFlag = stateContainer.isFlowTakenOver() ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, sessionFlag, analyticsManager)
                // The session event handler fills the last component slot, which kind 0 fills with
                // EventHandler(0).
                val sessionHandler = SessionEventHandler(0, interactor, stateContainer)
                return GiftCardComponent(delegate, actionDelegate, ComponentEventHandler(actionDelegate, delegate), sessionHandler)
            }

            2 -> {
                // Kind 2 handles an edit of a digit-only date field. An edit longer than the
                // delimiter-free pattern, or one containing a non-digit, returns at once and
                // leaves the field state, the error and the callback untouched. An accepted edit
                // is stored first and then validated.
                val fieldValue = input as FieldValue
                val length = fieldValue.styledText.text.length
                val pattern = (first as InputDateFormat).patternWithoutDelimiters
                // The length check uses the untrimmed text. With an eight-character pattern, a
                // nine-digit edit skips everything and falls through to the final return.
                if (length <= pattern.length) {
                    val styledText = fieldValue.styledText
                    val text = styledText.text
                    // Only digits may be typed into the date field
                    for (index in 0 until text.length) {
                        if (!Character.isDigit(text[index])) {
                            return Unit
                        }
                    }
                    (sixth as MutableValue<Any?>).value = fieldValue
                    val trimmed = styledText.text.trim()
                    val onDateChange = third as (Long?) -> Unit
                    val errorState = second as MutableValue<Any?>
                    // Partial input clears the error and reports no date. With an eight-character
                    // pattern, typing 1203 stores the field, clears the error and calls back with
                    // null.
                    if (trimmed.length == 0 || trimmed.length < pattern.length) {
                        errorState.value = ""
                        onDateChange(null)
                        return Unit
                    }
                    // Parsing runs only once the text fills the whole pattern, and a null result
                    // means the digits do not form a date in that pattern.
                    val day = (fourth as DateCalendar).parse(trimmed, pattern)
                    val validator = fifth as DateValidator
                    var error = ""
                    if (day == null) {
                        // The unparseable-date message is filled with the validator's delimited
                        // pattern in upper case. Upper-casing under Locale.ROOT keeps the hint the
                        // same whatever the device locale is.
                        error = String.format(
                            validator.errorPattern,
                            validator.inputFormat.patternWithDelimiters.uppercase(Locale.ROOT)
                        )
                    } else {
                        val yearRange = validator.yearRange
                        // A date that parses but whose year lies outside the validator's inclusive
                        // range gets the range message, with both bounds formatted for display. A
                        // date whose year is in range keeps the empty error.
                        if (day.year !in yearRange) {
                            error = String.format(
                                validator.errorYearRange,
                                NumberFormatting.format(yearRange.first, 0, 7),
                                NumberFormatting.format(yearRange.last, 0, 7)
                            )
                        }
                    }
                    errorState.value = error
                    // The callback receives the UTC millis only when the stored error is empty and
                    // a day was parsed. Any error yields null, so the callback never receives a
                    // date that failed validation.
                    onDateChange(if ((errorState.value as CharSequence).length == 0 && day != null) day.utcMillis else null)
                    return Unit
                }
                // An over-length edit ends here with no state change.
                return Unit
            }

            3 -> {
                // Kind 3 sets accessibility actions for a bottom sheet. Dismiss is always added,
                // and at most one of expand or collapse is added, depending on the sheet's current
                // value and its anchors.
                val receiver = input as PropertyReceiver
                val dismissAction = DismissAction(fifth as () -> Unit, 0)
                val configuration = receiver as PropertyConfiguration
                // The labels come from the slots: second for dismiss, third for expand and fourth
                // for collapse. The dismiss callback comes from the fifth slot.
                configuration.set(Actions.DISMISS, LabeledAction(second as String, dismissAction))
                val sheetState = first as SheetState
                val value = sheetState.dragState.currentValue.value
                val partiallyExpanded = SheetValue.PartiallyExpanded
                val scope = sixth as CoroutineScope
                // A partially expanded sheet offers expand. In any other value, the sheet offers
                // collapse only when a partially expanded anchor exists, so a sheet without that
                // anchor gets dismiss alone.
                if (value == partiallyExpanded) {
                    // The expand action receives the sheet state twice, along with the coroutine
                    // scope from the sixth slot.
                    val expandAction = ExpandSheetAction(sheetState, scope, sheetState, 9)
                    configuration.set(Actions.EXPAND, LabeledAction(third as String, expandAction))
                } else if (sheetState.dragState.anchors().anchorMap.containsKey(partiallyExpanded)) {
                    val collapseAction = CollapseSheetAction(24, sheetState, scope)
                    configuration.set(Actions.COLLAPSE, LabeledAction(fourth as String, collapseAction))
                }
                return Unit
            }

            4 -> {
                val scope = input as PlacementScope
                // Kind 4 places the children of a box, pairing the placeable at each index with
                // the measurable at the same index. The list in the second slot must therefore be
                // at least as long as the array. Every array entry must also be non-null by this
                // point, because the non-null cast throws on a null entry.
                val placeables = first as Array<Placeable?>
                var index = 0
                for (placeable in placeables) {
                    // The layout direction, the values read from the fourth and fifth slots, and
                    // the policy's alignment are the same for every child, and only the placeable
                    // and the measurable change between calls.
                    BoxPlacement.place(
                        scope,
                        placeable as Placeable,
                        (second as List<*>)[index] as Measurable,
                        (third as MeasureScope).layoutDirection,
                        (fourth as B_2).a,
                        (fifth as B_2).a,
                        (sixth as BoxPolicy).alignment
                    )
                    // The index is kept by hand because the loop walks the array by value, and it
                    // keeps the measurable lookup in step with each placeable.
                    index++
                }
                return Unit
            }

            5 -> {
                val savedStateHandle = input as SavedStateHandle
                // Kind 5 builds a generic payment component without a session. Its params come
                // from a ParamsBuilder rather than the gift card mapping, so the gift card
                // precedence for submit visibility and the PIN is not applied here.
                val paramsSupport = ParamsSupport(10)
                val paramsBuilder = ParamsBuilder(paramsSupport, 15)
                val provider = second as PaymentComponentProvider
                val application = third as Application
                val locale = ParamsSupport.getLocale(application)
                val configuration = first as CheckoutConfig
                val overrideParams = provider.overrideParams
                // The builder returns complete component params, whose common params provide the
                // environment for the HTTP client.
                val componentParams = paramsBuilder.build(configuration, locale, overrideParams, null)
                val httpClient = HttpClientFactory.getHttpClient(componentParams.commonParams.environment)
                val service = HttpService(httpClient, 0)
                var analyticsManager = provider.analyticsManager
                // The analytics manager is resolved the same way as in kind 0: the provider's
                // manager is reused, or a new one is created without a session id.
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    analyticsManager = AnalyticsFactory.create(componentParams, application, AnalyticsSource(type ?: ""), null)
                }
                val observers = PaymentObservers(6)
                val repository = ServiceRepository(service, 0)
                val stateStore = StateStore(savedStateHandle)
                // EventHandler(1) and StateMapper take the slots used by ValidationRule and
                // StateFactory in the gift card paths.
                val eventHandler = EventHandler(1)
                val stateMapper = StateMapper(16)
                val callback = sixth as CheckoutCallback
                val paymentMethod = fourth as PaymentMethod
                val orderRequest = fifth as OrderRequest?
                val delegate = ComponentDelegate(
                    observers, paymentMethod, orderRequest, analyticsManager, repository,
                    componentParams, callback, stateStore, eventHandler, stateMapper
                )
                val actionCommonParams = ActionParamsMapper.mapGeneric(application, 0, configuration, overrideParams, null).commonParams
                val actionParams = ActionParams(actionCommonParams)
                val actionDelegate = ActionDelegate(
                    ActionComponentRegistry(), savedStateHandle, configuration, actionParams,
                    ComponentProvider(analyticsManager, overrideParams), application
                )
                // With no session, EventHandler(0) fills the last slot as in kind 0, while the
                // separate EventHandler(1) stays inside the delegate.
                return PaymentComponent(delegate, actionDelegate, ComponentEventHandler(actionDelegate, delegate), EventHandler(0))
            }

            else -> {
                // This branch builds a session-backed generic payment component and is reached for
                // kind 6 or any other value outside 0 to 5. It combines kind 5's builder params
                // with kind 1's session wiring.
                val savedStateHandle = input as SavedStateHandle
                val paramsSupport = ParamsSupport(10)
                val paramsBuilder = ParamsBuilder(paramsSupport, 15)
                val provider = second as PaymentComponentProvider
                val application = third as Application
                val locale = ParamsSupport.getLocale(application)
                val sessionSetup = fifth as SessionSetup
                val sessionParams = SessionParamsMapper.create(sessionSetup)
                val configuration = first as CheckoutConfig
                val overrideParams = provider.overrideParams
                // Session params derived from the setup go into the builder, which is the only
                // difference from kind 5 in how the params are produced.
                val componentParams = paramsBuilder.build(configuration, locale, overrideParams, sessionParams)
                val commonParams = componentParams.commonParams
                val httpClient = HttpClientFactory.getHttpClient(commonParams.environment)
                val service = HttpService(httpClient, 0)
                var analyticsManager = provider.analyticsManager
                if (analyticsManager == null) {
                    val type = (fourth as PaymentMethod).type
                    // When a manager has to be created, it is tagged with the session setup
                    // response id, as in kind 1.
                    analyticsManager = AnalyticsFactory.create(
                        componentParams, application, AnalyticsSource(type ?: ""), sessionSetup.setupResponse.id
                    )
                }
                val observers = PaymentObservers(6)
                val repository = ServiceRepository(service, 0)
                val stateStore = StateStore(savedStateHandle)
                val eventHandler = EventHandler(1)
                val stateMapper = StateMapper(16)
                val callback = sixth as CheckoutCallback
                val orderRequest = sessionSetup.order
                val paymentMethod = fourth as PaymentMethod
                val delegate = ComponentDelegate(
                    observers, paymentMethod, orderRequest, analyticsManager, repository,
                    componentParams, callback, stateStore, eventHandler, stateMapper
                )
                val actionCommonParams = ActionParamsMapper.mapGeneric(application, 0, configuration, overrideParams, null).commonParams
                val actionParams = ActionParams(actionCommonParams)
                val actionDelegate = ActionDelegate(
                    ActionComponentRegistry(), savedStateHandle, configuration, actionParams,
                    ComponentProvider(analyticsManager, overrideParams), application
                )
                // The session pieces are wired as in kind 1: the same SavedStateHandle, a session
                // service on the shared HTTP client, the client key from the common params, and a
                // null takeover flag read as false.
                val stateContainer = SessionStateContainer(savedStateHandle, sessionSetup)
                val sessionService = HttpService(httpClient, 1)
                val clientKey = commonParams.clientKey
                val sessionRepository = SessionRepository(sessionService, clientKey)
                val sessionModel = stateContainer.getSessionModel()
                val sessionFlag = stateContainer.isFlowTakenOver() ?: false
                val interactor = SessionInteractor(sessionRepository, sessionModel, sessionFlag, analyticsManager)
                val sessionHandler = SessionEventHandler(0, interactor, stateContainer)
                // The session handler fills the last slot, which kind 5 fills with
                // EventHandler(0).
                return PaymentComponent(delegate, actionDelegate, ComponentEventHandler(actionDelegate, delegate), sessionHandler)
            }
        }
    }
}
