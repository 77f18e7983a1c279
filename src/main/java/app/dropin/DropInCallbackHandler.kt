/*
 * Bundles many unrelated one-argument callbacks into one function object, choosing the behaviour
 * by the integer kind and casting the captured target and the argument to the types that kind
 * expects. The branches cover swipe-row handling in a payment list, results from the drop-in
 * service, state-read recording, saving state, file-backed store connections, annotation loading
 * through reflection, type-qualifier propagation, recomposer shutdown, method filtering and
 * copying form fields. Most branches are side effects that return Unit, while some return a
 * computed value such as a scope, a type or a Boolean. The service-result path has its own private
 * method. A small logging helper at the end builds the message and tag only when the level is
 * enabled.
 */
package app.dropin

import address.AddressInputData
import addressholder.AddressHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import annotationargs.AnnotationArguments
import app.views.IterableAdapter
import balanceresult.AmountNotSet
import balanceresult.CurrencyMismatch
import balanceresult.FullPayment
import balanceresult.PartialPayment
import balanceresult.ZeroBalance
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout
import composeruntime.ComposeComposition
import composeruntime.ComposeMutableState
import composeruntime.ComposeRecomposer
import composeruntime.ComposeState
import composeruntime.RecomposerPhase
import composeruntime.StateWithPolicy
import contactinput.ContactInputData
import contactinput.ContactOutputData
import contactoption.ContactOption
import datastore.DataStoreImpl
import datastore.FileStorageConnection
import datastore.FinalState
import density.ScreenDensity
import descriptorimpl.ValueParameterImpl
import descriptors.CallableDeclaration
import descriptors.ClassDeclaration
import descriptors.FunctionDeclaration
import descriptorutil.DescriptorChecks
import dropinresult.BalanceError
import dropinresult.BalanceFound
import dropinresult.BalanceServiceResult
import dropinresult.DropInConfig
import dropinresult.OrderCreated
import dropinresult.OrderError
import dropinresult.OrderServiceResult
import dropinresult.PaymentAction
import dropinresult.PaymentError
import dropinresult.PaymentFinished
import dropinresult.PaymentMethodRemoved
import dropinresult.PaymentMethodsUpdate
import dropinresult.PaymentResult
import dropinresult.RecurringError
import dropinresult.RecurringServiceResult
import dropinresult.ServiceResult
import dropinresult.SessionDataChanged
import dropinresult.SessionFinished
import dropinresult.SessionFlowTakenOver
import dropinresult.SessionServiceResult
import dropinui.ActionDialogFragment
import dropinui.ContinuePartialPayment
import dropinui.DropInViewModel
import dropinui.GiftCardBalanceError
import dropinui.GiftCardFullPayment
import dropinui.GiftCardPaymentConfirmationDialogFragment
import dropinui.PaymentMethodListDialogFragment
import dropinui.PreselectedPaymentMethodFragment
import dropinui.RequestOrderCreation
import enhancement.TypeAndQualifiers
import errors.CheckoutException
import filestorage.FileStorage
import fonts.FontResolver
import fonts.TypefaceRequestData
import giftcardbalance.GiftCardBalanceChecker
import giftcardconfirm.GiftCardPaymentData
import giftcardinput.GiftCardInputData
import giftcardview.GiftCardView
import javaclass.ClassMemberScope
import javaclass.LazyClassDescriptor
import javaclass.MemberIndex
import javatypes.JavaTypeFlags
import javatypes.JavaTypeMapping
import javatypes.RawJavaType
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import layoutnode.UiNode
import loader.AnnotationLoader
import logging.Logger
import logging.LogLevel
import membersignatures.MemberAnnotations
import membersignatures.MemberSignature
import names.Identifier
import names.SpecialIdentifiers
import reflectjava.ReflectClass
import reflectjava.ReflectClassUtil
import reflectjava.ReflectClassifierType
import reflectjava.ReflectMethod
import reflectruntime.KotlinClassFile
import reflectruntime.ReflectAnnotationSource
import resolvecomponents.JavaResolverComponents
import resolvecontext.ResolverContext
import saveable.SaveableRegistry
import saveable.ValueSaver
import scatter.ObjectIntMap
import signature.QualifierComputation
import smallcollections.CompactSet
import snapshots.SnapshotState
import snapshots.StateObserver
import textinput.TextInputData
import textinputview.TextInputView
import typecheck.ClassicTypeContext
import typecheck.TypeMarkers
import typecheck.TypeRefiner
import types.KotlinType
import types.TypeConstructor
import types.TypeSubstitution
import types.UnwrappedType
import visitors.MemberVisitor
import workevents.WorkEvent
import workexec.WorkDispatchTask
import workexec.WorkDispatcher

// One-argument callback whose behaviour is chosen by [kind]; [target] is the captured value.
class DropInCallbackHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Stores the service as target with kind 19, whose branch returns false for every
     * OrderRequest; the Boolean only selects this overload.
     */
    constructor(service: SessionDropInService?, ignored: Boolean) : this(service, 19)
    /**
     * Only the class declaration becomes the target, with kind 4, whose branch resolves it if it
     * is non-null; the mapping, substitution and flags select this overload and are not kept.
     */
    constructor(
        classDeclaration: ClassDeclaration?,
        typeMapping: JavaTypeMapping?,
        substitution: TypeSubstitution?,
        flags: JavaTypeFlags?
    ) : this(classDeclaration, 4)

    /**
     * The branch is chosen only by kind, and each branch casts p1 and target itself, so pairing a
     * kind with the wrong target or argument type throws ClassCastException. Any kind with no
     * branch of its own falls through to the address-filling else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            25 -> {
                val swipedRow = p1 as AdyenSwipeToRevealLayout
                // The swiped row arrives as p1, and the list's RecyclerView comes from the
                // fragment's binding, which is walked through an IterableAdapter with mode 0.
                val recyclerView = (this.target as PaymentMethodListDialogFragment).binding().recyclerView as RecyclerView
                // Collapse every other swipe-to-reveal row in the list
                IterableAdapter(recyclerView, 0)
                    .filter { it is AdyenSwipeToRevealLayout }
                    .forEach {
                        val layout = it as AdyenSwipeToRevealLayout
                        // Children that are not swipe layouts were filtered out above, and the
                        // swiped row itself is skipped, so b() is called only on the other swipe
                        // rows.
                        if (layout != swipedRow) {
                            layout.b()
                        }
                    }
                return Unit
            }

            24 -> {
                // Kind 24 hands the result to handleDropInServiceResult and returns that method's
                // Unit.
                return handleDropInServiceResult(p1)
            }

            23 -> {
                // A null argument throws here, so a null is never added to the set.
                p1!!
                (this.target as CompactSet<Any>).add(p1)
                return Unit
            }

            22 -> {
                // Kind 22 pushes each new density onto the captured UI node.
                val density = p1 as ScreenDensity
                (this.target as UiNode).setDensity(density)
                return Unit
            }

            21 -> {
                p1 as TextInputData
                // Kind 21 copies the edit text's raw value into the input data every time it runs,
                // overwriting any earlier value.
                p1.value = (this.target as TextInputView).binding.editText.getRawValue()
                return Unit
            }

            20 -> {
                val data = this.target as StateObserver
                // Kind 20 records a read of p1 in the observer's current scope while holding the
                // observer's lock. A current map and a current scope must already be set, because
                // the double-bang casts throw otherwise.
                synchronized(data.lock) {
                    val scopeMap = data.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The per-scope read map is created lazily. On the first read in scope S it is
                    // null, so a new map is stored both as currentScopeReads and under S in
                    // scopeToValues, and later reads in S reuse that same map.
                    if (reads == null) {
                        reads = ObjectIntMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }
                    scopeMap.recordRead(p1, token, scope, reads)
                }
                return Unit
            }

            19 -> {
                p1 as OrderRequest
                // Kind 19 accepts any OrderRequest and always answers false.
                return false
            }

            18 -> {
                p1 as CheckoutConfiguration
                val config = this.target as DropInConfig
                // The whole drop-in config goes in under DROP_IN_CONFIG_KEY first. Each
                // per-payment-method configuration then goes in under its own key, and each action
                // configuration is added after that.
                p1.addConfiguration("DROP_IN_CONFIG_KEY", config)
                config.paymentMethodConfigurations.entries.forEach { (key, value) -> p1.addConfiguration(key, value) }
                config.actionConfigs.all().forEach { p1.addActionConfiguration(it) }
                return Unit
            }

            17 -> {
                val check = (this.target as SaveableRegistry).saveCheck
                // With no save check installed, every value counts as savable.
                return if (check != null) check.canBeSaved(p1) else true
            }

            16 -> {
                val state: ComposeState = p1 as ComposeMutableState
                // Any mutable state that is not a SnapshotState fails here with
                // IllegalArgumentException.
                require(state is SnapshotState)
                val currentValue: Any?
                if (state.value != null) {
                    currentValue = (target as ValueSaver).save(state.value!!)
                } else {
                    currentValue = null
                }
                return StateWithPolicy(currentValue, state.policy())
            }

            15 -> {
                val file = p1 as File
                val serializer = (this.target as FileStorage).serializer
                // Kind 15 builds a new connection for each file, and each one shares the storage's
                // serializer.
                return FileStorageConnection(serializer, file)
            }

            14 -> {
                val throwable = p1 as Throwable?
                val dataStore = this.target as DataStoreImpl
                // Kind 14 runs when the store's work completes. A non-null throwable moves the
                // state to FinalState carrying it, while a null one leaves the state as it is.
                if (throwable != null) {
                    dataStore.state.update(FinalState(throwable))
                }
                // The connection is closed only if its lazy value was already created, so
                // completion never builds a connection just to close it.
                if (dataStore.connection.isInitialized()) {
                    dataStore.connection.value.close()
                }
                return Unit
            }

            13 -> {
                val classFile = p1 as KotlinClassFile
                val loader = this.target as AnnotationLoader
                // Kind 13 walks the class's declared methods, constructors and fields through
                // reflection and feeds their annotations to the member visitor, which fills
                // constants and properties.
                val constants = HashMap<Any, Any?>()
                val properties = HashMap<Any, Any?>()
                val codeMap = HashMap<Any, Any>()
                val memberVisitor = MemberVisitor(loader, constants, properties)

                classFile.klass.declaredMethods.forEach { method ->
                    val methodName = Identifier.of(method.name)

                    val signature = method.parameterTypes.joinToString(
                        separator = "",
                        prefix = "(",
                        postfix = ")"
                    ) { ReflectClassUtil.descriptor(it) } + ReflectClassUtil.descriptor(method.returnType)

                    val methodVisitor = memberVisitor.visitMethod(methodName, signature)
                    // Method-level annotations are loaded into the method visitor's annotation
                    // list. When loadAnnotation returns null, that annotation's arguments are not
                    // read.
                    method.declaredAnnotations.forEach { annotation ->
                        val annotationType = annotation.annotationClass.java
                        val argumentVisitor = methodVisitor.owner.loader.loadAnnotation(
                            ReflectClassUtil.classId(annotationType),
                            ReflectAnnotationSource(annotation),
                            methodVisitor.annotations
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.read(argumentVisitor, annotation, annotationType)
                        }
                    }

                    val parameterAnnotations = method.parameterAnnotations
                    // For plain methods, the position in parameterAnnotations is used directly as
                    // the parameter index.
                    parameterAnnotations.forEachIndexed { i, annotationArray ->
                        annotationArray.forEach { annotation ->
                            val annotationType = annotation.annotationClass.java
                            val argumentVisitor = methodVisitor.visitParameterAnnotation(
                                i,
                                ReflectClassUtil.classId(annotationType),
                                ReflectAnnotationSource(annotation)
                            )
                            if (argumentVisitor != null) {
                                AnnotationArguments.read(argumentVisitor, annotation, annotationType)
                            }
                        }
                    }

                    // visitEnd closes this method's visitor after all of its annotations, before
                    // the next member is visited.
                    methodVisitor.visitEnd()
                }
                classFile.klass.declaredConstructors.forEach { method ->
                    val signature = method.parameterTypes.joinToString(
                        separator = "",
                        prefix = "(",
                        postfix = ")V"
                    ) { ReflectClassUtil.descriptor(it) }
                    val methodVisitor = memberVisitor.visitMethod(SpecialIdentifiers.INIT, signature)
                    method.declaredAnnotations.forEach { annotation ->
                        val annotationType = annotation.annotationClass.java
                        val argumentVisitor = methodVisitor.owner.loader.loadAnnotation(
                            ReflectClassUtil.classId(annotationType),
                            ReflectAnnotationSource(annotation),
                            methodVisitor.annotations
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.read(argumentVisitor, annotation, annotationType)
                        }
                    }

                    val parameterAnnotations = method.parameterAnnotations
                    // When there are no parameter annotations, the offset calculation and the loop
                    // are skipped entirely.
                    if (parameterAnnotations.isNotEmpty()) {
                        // Implicit leading parameters carry no annotations
                        val from = method.parameterTypes.size - parameterAnnotations.size

                        parameterAnnotations.forEachIndexed { i, annotationArray ->
                            annotationArray.forEach { annotation ->
                                val annotationType = annotation.annotationClass.java
                                val argumentVisitor = methodVisitor.visitParameterAnnotation(
                                    i + from,
                                    ReflectClassUtil.classId(annotationType),
                                    ReflectAnnotationSource(annotation)
                                )
                                if (argumentVisitor != null) {
                                    AnnotationArguments.read(argumentVisitor, annotation, annotationType)
                                }
                            }
                        }
                    }
                    methodVisitor.visitEnd()
                }
                classFile.klass.declaredFields.forEach { field ->
                    val fieldName = Identifier.of(field.name)
                    val desc = ReflectClassUtil.descriptor(field.type)
                    val fieldSignature = MemberSignature(fieldName.asString() + "#" + desc)

                    // Fields have no method visitor, so their annotations are loaded through the
                    // member visitor's loader into a local list.
                    val annotations = ArrayList<Any>()
                    field.declaredAnnotations.forEach { annotation ->
                        val annotationType = annotation.annotationClass.java
                        val argumentVisitor = memberVisitor.loader.loadAnnotation(
                            ReflectClassUtil.classId(annotationType),
                            ReflectAnnotationSource(annotation),
                            annotations
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.read(argumentVisitor, annotation, annotationType)
                        }
                    }
                    // A field gets an entry only if at least one annotation was loaded into its
                    // list, so fields with none leave memberAnnotations unchanged.
                    if (annotations.isNotEmpty()) {
                        memberVisitor.memberAnnotations[fieldSignature] = annotations
                    }
                }

                // The result bundles the constants and properties filled during the visit together
                // with codeMap.
                return MemberAnnotations(constants, properties, codeMap)
            }

            12 -> {
                p1 as ContactInputData
                val outputData = this.target as ContactOutputData
                // Each field value is cast to String, so a null or non-String value throws before
                // the later fields are copied. Settings and additional data are copied by
                // reference.
                p1.firstName = outputData.firstNameField.value as String
                p1.lastName = outputData.lastNameField.value as String
                p1.phoneNumber = outputData.phoneNumberField.value as String
                p1.emailAddress = outputData.emailAddressField.value as String
                p1.settings = outputData.settings
                p1.additionalData = outputData.additionalData
                return Unit
            }

            11 -> {
                val callable: CallableDeclaration = p1 as FunctionDeclaration
                val valueParameter = this.target as ValueParameterImpl
                // Kind 11 returns the type of the parameter at the same index in the given
                // function. An index past the end of that function's parameter list throws.
                return (callable.valueParameters()[valueParameter.index] as ValueParameterImpl).type
            }

            10 -> {
                // Kind 10 derives a TypeAndQualifiers for each type argument of the given type. It
                // returns null for a null type, for a type with no constructor and, when
                // skipRawTypes is set, for raw Java types.
                val typeAndQualifiers = p1 as TypeAndQualifiers
                val qualifierComputation = this.target as QualifierComputation
                val skipRawTypes = qualifierComputation.skipRawTypes
                val typeContext = ClassicTypeContext.INSTANCE
                val type = typeAndQualifiers.type
                if (skipRawTypes) {
                    val rawType: RawJavaType?
                    if (type != null) {
                        val unwrapped = TypeMarkers.unwrap(type)
                        if (unwrapped != null) {
                            if (unwrapped !is UnwrappedType) {
                                // Any value from unwrap that is not an UnwrappedType is rejected
                                // instead of being treated as non-raw.
                                throw IllegalArgumentException(
                                    "ClassicTypeSystemContext couldn't handle: $unwrapped, ${unwrapped::class}"
                                )
                            }
                            rawType = unwrapped as? RawJavaType
                        } else {
                            rawType = null
                        }
                    } else {
                        rawType = null
                    }
                    if (rawType != null) {
                        return null
                    }
                }
                if (type != null) {
                    // When typeConstructor yields null, nothing is computed and the branch ends
                    // with the final null.
                    val typeConstructorMarker = typeContext.typeConstructor(type)
                    if (typeConstructorMarker != null) {
                        if (typeConstructorMarker !is TypeConstructor) {
                            throw IllegalArgumentException(
                                "ClassicTypeSystemContext couldn't handle: $typeConstructorMarker, ${typeConstructorMarker::class}"
                            )
                        }
                        val parameters = typeConstructorMarker.parameters
                        if (type !is KotlinType) {
                            throw IllegalArgumentException(
                                "ClassicTypeSystemContext couldn't handle: $type, ${type::class}"
                            )
                        }
                        val subArguments = type.arguments()

                        // zip pairs type parameters with arguments and stops at the shorter list.
                        // With 2 parameters and 3 arguments, 2 entries come back.
                        return parameters.zip(subArguments) { typeParameter, projection ->
                            val qualifiers = typeAndQualifiers.qualifiers
                            // A star projection has no concrete type, so its entry keeps the outer
                            // qualifiers with a null type. Other arguments merge the outer
                            // qualifiers with the projected type's own annotations.
                            if (TypeMarkers.isStarProjection(projection)) {
                                TypeAndQualifiers(null, qualifiers, typeParameter)
                            } else {
                                val projectedType = TypeMarkers.projectedType(projection)
                                val components =
                                    (qualifierComputation.context as ResolverContext).components as JavaResolverComponents
                                val mergedQualifiers =
                                    components.qualifierResolver.merge(qualifiers, projectedType.annotations)
                                TypeAndQualifiers(projectedType, mergedQualifiers, typeParameter)
                            }
                        }
                    }
                }
                return null
            }

            9 -> {
                p1 as GiftCardInputData
                // Kind 9 copies the card-number field's raw value into the gift card input each
                // time it runs.
                val cardNumberInput = (target as GiftCardView).binding.cardNumberInput
                p1.cardNumber = cardNumberInput.getRawValue()
                return Unit
            }

            8 -> {
                val request = p1 as TypefaceRequestData
                // Kind 8 resolves the request again without a font family, keeping the weight,
                // style, synthesis and cache key, and returns the resolved value.
                val withoutFamily = TypefaceRequestData(
                    null,
                    request.weight,
                    request.style,
                    request.synthesis,
                    request.cacheKey
                )
                return (target as FontResolver).resolve(withoutFamily).value
            }

            7 -> {
                (target as ComposeComposition).recordRead(p1)
                return Unit
            }

            6 -> {
                val cause = p1 as Throwable?
                val e = CancellationException("Recomposer effect job completed")
                e.initCause(cause)
                val recomposer = target as ComposeRecomposer

                // Under the state lock, a running runner job moves the state to ShuttingDown, is
                // cancelled with e, loses its pending continuation and gets a kind-12 completion
                // handler. With no runner, the close cause is stored and the state goes straight
                // to ShutDown.
                synchronized(recomposer.stateLock) {
                    val runnerJob = recomposer.runnerJob
                    if (runnerJob != null) {
                        recomposer.state.value = RecomposerPhase.ShuttingDown
                        runnerJob.cancel(e)
                        recomposer.workContinuation = null
                        runnerJob.invokeOnCompletion(BinaryCallbackHandler(12, recomposer, cause))
                    } else {
                        recomposer.closeCause = e
                        recomposer.state.value = RecomposerPhase.ShutDown
                    }
                }
                return Unit
            }

            5 -> {
                p1 as ContactInputData
                // Kind 5 stores the captured option as the selected contact option.
                p1.selectedOption = this.target as ContactOption
                return Unit
            }

            4 -> {
                p1 as TypeRefiner
                val classDeclaration = this.target as ClassDeclaration?
                if (classDeclaration != null) {
                    DescriptorChecks.resolve(classDeclaration)
                }
                return null
            }

            3 -> {
                p1 as WorkEvent
                val dispatcher = this.target as WorkDispatcher
                // Kind 3 wraps each event in a new WorkDispatchTask with 0 and hands it to the
                // dispatcher's executor, so this call does not run the task itself.
                dispatcher.executor().execute(WorkDispatchTask(dispatcher, p1, 0))
                return Unit
            }

            2 -> {
                p1 as TypeRefiner
                val classDescriptor = this.target as LazyClassDescriptor
                // Kind 2 builds a new member scope on every call. The Boolean argument is true
                // exactly when the descriptor has an additional supertype.
                return ClassMemberScope(
                    classDescriptor.context,
                    classDescriptor,
                    classDescriptor.jClass,
                    classDescriptor.additionalSupertype != null,
                    classDescriptor.mainScope
                )
            }

            1 -> {
                val method = p1 as ReflectMethod
                val memberIndex = target as MemberIndex
                val accepted: Boolean
                // Kind 1 accepts a method only if the index's member filter passes and the method
                // is not one of the Object methods redeclared by an interface. For example, an
                // interface's equals(Object) or no-argument toString() is rejected, while
                // equals(String) or a class's own toString() is accepted.
                if (memberIndex.memberFilter(method)) {
                    val declaringClass = (method.member() as Method).declaringClass
                    // Object methods redeclared in an interface are left out
                    val objectMethodInInterface = if (declaringClass.isInterface) {
                        when (method.name().asString()) {
                            "toString" -> method.valueParameters().isEmpty()
                            "hashCode" -> method.valueParameters().isEmpty()
                            "equals" -> {
                                val classifierType =
                                    method.valueParameters().singleOrNull()?.type as? ReflectClassifierType
                                // An equals with zero parameters, more than one parameter, or a
                                // non-classifier parameter type is not treated as the Object
                                // method.
                                if (classifierType == null) {
                                    false
                                } else {
                                    val classifier = classifierType.classifier
                                    classifier is ReflectClass &&
                                        classifier.fqName().asString() == "java.lang.Object"
                                }
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                    accepted = !objectMethodInInterface
                } else {
                    accepted = false
                }
                return accepted
            }

            0 -> {
                (p1 as Number).toFloat()
                // Kind 0 returns the captured density's conversion of 56 to pixels, so the result
                // depends only on the target.
                return (target as ScreenDensity).toPixels(56)
            }

            else -> {
                // The fallback branch fills the input from the holder's address. With no address,
                // every address field is reset to an empty string instead of keeping its previous
                // input.
                val inputData = p1 as AddressInputData
                val address = (this.target as AddressHolder).address
                if (address == null) {
                    inputData.country = ""
                    inputData.postalCode = ""
                    inputData.street = ""
                    inputData.stateOrProvince = ""
                    inputData.houseNumberOrName = ""
                    inputData.apartmentSuite = ""
                    inputData.city = ""
                    inputData.addressLine = ""
                } else {
                    inputData.set(address)
                }
                return Unit
            }
        }
    }

    /**
     * Handles one drop-in service result by clearing processing, then branching on the result
     * family: payment, balance, order, recurring or session.
     */
    private fun handleDropInServiceResult(serviceResult: Any?) {
        val serviceResult = serviceResult as ServiceResult
        val dropInActivity = this.target as DropInActivity

        log(LogLevel.DEBUG, DropInActivity::class.java.name) {
            "handleDropInServiceResult - " + serviceResult::class.simpleName
        }
        // Processing is cleared before any branch runs, so every result, including errors, ends
        // the processing state.
        dropInActivity.g().setProcessing(false)
        dropInActivity.u(false)

        when (serviceResult) {
            is PaymentResult -> when (serviceResult) {
                is PaymentFinished -> {
                    // The payment result is placed under "payment_result" and RESULT_OK is set
                    // before D() is called.
                    val intent = Intent().putExtra("payment_result", serviceResult.result)
                    dropInActivity.setResult(Activity.RESULT_OK, intent)
                    dropInActivity.D()
                }

                is PaymentAction -> {
                    val action = serviceResult.action
                    log(LogLevel.DEBUG, DropInActivity::class.java.name) { "showActionDialog" }

                    // A dialog already shown under this tag is reused, and the new action goes to
                    // its action component. Only when none exists is n() called and a new dialog
                    // created with the action and the checkout configuration as arguments.
                    val adyenActionFragment = dropInActivity.h("ACTION_DIALOG_FRAGMENT")
                        as? ActionDialogFragment

                    if (adyenActionFragment != null) {
                        adyenActionFragment.actionComponent.handleAction(
                            action,
                            adyenActionFragment.requireActivity()
                        )
                    } else {
                        dropInActivity.n()
                        val checkoutConfiguration = dropInActivity.g().checkoutConfiguration

                        val newDialog = ActionDialogFragment()
                        newDialog.arguments = Bundle().apply {
                            putParcelable("ACTION", action)
                            putParcelable("CHECKOUT_CONFIGURATION", checkoutConfiguration)
                        }
                        // The same tag is searched above, so a later action result finds and
                        // reuses this dialog.
                        newDialog.show(dropInActivity.supportFragmentManager, "ACTION_DIALOG_FRAGMENT")
                    }
                }

                is PaymentMethodsUpdate -> {
                    val stateViewModel = dropInActivity.g()
                    val paymentMethodsApiResponse = serviceResult.paymentMethodsApiResponse
                    val order = serviceResult.order
                    // The update runs in a coroutine on the view model's dispatcher, so this
                    // method returns before the payment methods are updated.
                    stateViewModel.viewModelScope.launch(stateViewModel.dispatcher) {
                        stateViewModel.updatePaymentMethods(order, paymentMethodsApiResponse)
                    }
                }

                is PaymentError -> {
                    dropInActivity.l(serviceResult)
                }
            }

            is BalanceServiceResult -> when (serviceResult) {
                is BalanceFound -> {
                    val balanceResult = serviceResult.balanceResult
                    log(LogLevel.VERBOSE, DropInActivity::class.java.name) { "handleBalanceResult" }
                    val stateViewModel = dropInActivity.g()
                    log(LogLevel.DEBUG, DropInViewModel::class.java.name) {
                        "handleBalanceResult - balance: " + balanceResult.balance +
                            " - transactionLimit: " + balanceResult.transactionLimit
                    }

                    // The balance and transaction limit are compared with the drop-in amount. The
                    // status then maps to an error, a full payment, an order request or a
                    // continued partial payment.
                    val balanceStatus = GiftCardBalanceChecker.checkBalance(
                        balanceResult.balance,
                        balanceResult.transactionLimit,
                        stateViewModel.dropInParams().amount
                    )

                    // Without a cached gift card this throws CheckoutException before any status
                    // is handled, including the error statuses.
                    val giftCardPaymentMethod = stateViewModel.savedState.cachedGiftCard
                        ?: throw CheckoutException("Failed to retrieved cached gift card object", null)
                    val giftCardPaymentData = when (balanceStatus) {
                        is ZeroBalance -> {
                            log(LogLevel.INFO, DropInViewModel::class.java.name) {
                                "handleBalanceResult - Gift Card has zero balance"
                            }
                            GiftCardBalanceError(2131886246, "Gift Card has zero balance", false)
                        }

                        is CurrencyMismatch -> {
                            log(LogLevel.ERROR, DropInViewModel::class.java.name) {
                                "handleBalanceResult - Gift Card currency mismatch"
                            }
                            GiftCardBalanceError(2131886245, "Gift Card currency mismatch", false)
                        }

                        is AmountNotSet -> {
                            log(LogLevel.ERROR, DropInViewModel::class.java.name) {
                                "handleBalanceResult - You must set an amount in DropInConfiguration.Builder to enable gift card payments"
                            }
                            // Only the missing-amount error is marked blocking, and the other two
                            // balance errors are not.
                            GiftCardBalanceError(2131887140, "Drop-in amount is not set", true)
                        }

                        is FullPayment -> {
                            // The partial amount is updated first. The confirmation data then
                            // carries the amount paid, the remaining balance, the locale and the
                            // card's brand, type and name, with missing values becoming empty
                            // strings.
                            stateViewModel.updatePartialAmount(balanceStatus.amountPaid)
                            GiftCardFullPayment(
                                GiftCardPaymentData(
                                    balanceStatus.amountPaid,
                                    balanceStatus.remainingBalance,
                                    stateViewModel.dropInParams().shopperLocale,
                                    (giftCardPaymentMethod.data.paymentMethod as GiftCardPaymentMethod?)?.brand
                                        ?: "",
                                    giftCardPaymentMethod.type ?: "",
                                    giftCardPaymentMethod.name ?: ""
                                )
                            )
                        }

                        is PartialPayment -> {
                            stateViewModel.updatePartialAmount(balanceStatus.amountPaid)
                            // A partial payment with no current order requests order creation, and
                            // one with an existing order continues the partial payment.
                            if (stateViewModel.currentOrder() == null) RequestOrderCreation else ContinuePartialPayment
                        }
                    }

                    log(LogLevel.DEBUG, DropInActivity::class.java.name) {
                        "handleBalanceResult: " + giftCardPaymentData::class.java.simpleName
                    }

                    // Errors are shown through w() with the message resource text, and a full
                    // payment calls n() and then shows the confirmation dialog with the gift card
                    // data.
                    when (giftCardPaymentData) {
                        is GiftCardBalanceError -> dropInActivity.w(
                            null,
                            dropInActivity.getString(giftCardPaymentData.messageResId),
                            giftCardPaymentData.reason,
                            giftCardPaymentData.isBlockingError
                        )

                        is GiftCardFullPayment -> {
                            log(LogLevel.DEBUG, DropInActivity::class.java.name) { "handleGiftCardFullPayment" }
                            val giftCardData = giftCardPaymentData.data
                            log(LogLevel.DEBUG, DropInActivity::class.java.name) {
                                "showGiftCardPaymentConfirmationDialog"
                            }
                            dropInActivity.n()
                            val confirmationDialog = GiftCardPaymentConfirmationDialogFragment()
                            confirmationDialog.arguments = Bundle().apply {
                                putParcelable("GIFT_CARD_DATA", giftCardData)
                            }
                            confirmationDialog.show(
                                dropInActivity.supportFragmentManager,
                                "GIFT_CARD_PAYMENT_CONFIRMATION_FRAGMENT"
                            )
                        }

                        is RequestOrderCreation -> {
                            dropInActivity.s()
                        }

                        is ContinuePartialPayment -> {
                            dropInActivity.g().continuePartialPayment()
                        }
                    }
                }

                is BalanceError -> dropInActivity.l(serviceResult)
            }

            is OrderServiceResult -> when (serviceResult) {
                is OrderCreated -> {
                    val order = serviceResult.order
                    log(LogLevel.VERBOSE, DropInActivity::class.java.name) { "handleOrderResult" }
                    val stateViewModel = dropInActivity.g()
                    // The new order is applied in a coroutine on the view model's dispatcher, so
                    // this method does not wait for the update.
                    stateViewModel.viewModelScope.launch(stateViewModel.dispatcher) {
                        stateViewModel.updateOrder(order)
                    }
                }

                is OrderError -> {
                    dropInActivity.l(serviceResult)
                }
            }

            is RecurringServiceResult -> when (serviceResult) {
                is PaymentMethodRemoved -> {
                    val stateViewModel = dropInActivity.g()
                    // The removed method is found by id. Only when it is found is a copy without
                    // it stored back into the saved API response, and requireNotNull throws if
                    // that response is missing. When the id is not found, the response is left
                    // unchanged but the UI step below still runs.
                    val removeIndex = stateViewModel.storedPaymentMethods().indexOfFirst {
                        it.id == serviceResult.id
                    }
                    val storedPaymentMethods = stateViewModel.storedPaymentMethods().toMutableList()
                    if (removeIndex != -1) {
                        storedPaymentMethods.removeAt(removeIndex)
                        val paymentMethodsApiResponse =
                            requireNotNull(stateViewModel.savedState.paymentMethodsApiResponse)
                        paymentMethodsApiResponse.storedPaymentMethods = storedPaymentMethods
                    }

                    val preselectedFragment =
                        dropInActivity.h("PRESELECTED_PAYMENT_METHOD_FRAGMENT")

                    // With the preselected fragment showing, x() is called. Otherwise, if the list
                    // fragment exists, items with the removed id are dropped, listeners are
                    // notified and the list is refreshed.
                    if (preselectedFragment is PreselectedPaymentMethodFragment) {
                        dropInActivity.x()
                    } else {
                        (dropInActivity.h("PAYMENT_METHODS_LIST_FRAGMENT") as? PaymentMethodListDialogFragment)?.apply {
                            val listViewModel = listViewModel()
                            listViewModel.paymentMethodItems?.removeAll { it.id == serviceResult.id }
                            listViewModel.onItemsChanged()
                            refreshList()
                        }
                    }
                }

                is RecurringError -> {
                    dropInActivity.l(serviceResult)
                }
            }

            is SessionServiceResult -> when (serviceResult) {
                is SessionDataChanged -> {
                    val stateViewModel = dropInActivity.g()
                    val savedState = stateViewModel.savedState
                    // Only sessionData is replaced in a copy of the session, and a null session
                    // stays null.
                    savedState.session = savedState.session?.copy(sessionData = serviceResult.sessionData)
                }

                is SessionFlowTakenOver -> {
                    val stateViewModel = dropInActivity.g()
                    // The flag is set on the saved state, so it stays set for later reads of that
                    // state.
                    stateViewModel.savedState.isFlowTakenOver = true
                }

                is SessionFinished -> {
                    // The session result is placed under "session_payment_result" and RESULT_OK is
                    // set before D() is called.
                    val intent =
                        Intent().putExtra("session_payment_result", serviceResult.result)
                    dropInActivity.setResult(Activity.RESULT_OK, intent)
                    dropInActivity.D()
                }
            }
        }
    }
}

// Builds the "CO.<SimpleName>" tag used by the checkout logger.
private fun logTag(className: String): String {
    // The tag uses the outer class's simple name. For example, "app.dropin.DropInActivity$Inner"
    // becomes "DropInActivity", giving "CO.DropInActivity", and "app.FooKt" gives "CO.Foo". If the
    // simple name is empty, the full class name is used instead.
    val outerClassName = className.substringBefore('$')
    val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
    return "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else className
}

private inline fun log(level: LogLevel, className: String, message: () -> String) {
    // The message lambda and the tag are computed only when the level is loggable, so the string
    // building in callers costs nothing otherwise.
    if (Logger.logger.isLoggable(level)) {
        Logger.logger.log(level, logTag(className), message(), null)
    }
}
