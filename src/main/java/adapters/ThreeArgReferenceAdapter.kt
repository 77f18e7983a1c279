/*
 * Adapts a stored reference into a three-argument call, and the kind value given at construction
 * picks what happens to the receiver held by the base class. Each branch first checks and casts
 * its arguments, so a wrong argument type throws ClassCastException before any work is done. Kind
 * 0 builds a scaled draw request from the receiver view's density and font scale. Kinds 1, 2, 5
 * and 6 forward to a createState method, and kinds 3 and 4 hand a dropped element to
 * DeliveryHandler. Any other kind builds a component model chosen by the factory's type.
 */
package adapters

import android.content.res.Resources
import android.view.View
import com.adyen.checkout.components.core.PaymentComponentData
import delivery.DeliveryHandler
import drawing.ScaledDrawRequest
import factory.ComponentFactory
import kotlin.coroutines.CoroutineContext
import handling.ComponentHandler
import kotlin.jvm.internal.i_2
import processing.PaymentHandler
import queue.BufferedQueue
import queue.QueueResult
import units.DensityScale
import values.PackedLong

/**
 * kind selects the branch in invoke; the other parameters go to the base class with flags moved
 * ahead of owner and receiver.
 */
class ThreeArgReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : i_2(arity, flags, owner, receiver, name, signature), (Any?, Any?, Any?) -> Any? {
    /**
     * Each branch returns its computed value, except the delivery branches, which return Unit;
     * kinds outside 0 to 6 all fall to the factory branch, so no kind is rejected.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // The first argument is unused and has to be null.
                if (p1 != null) {
                    throw ClassCastException()
                }

                // The packed long is unwrapped here and passed unchanged inside the draw request.
                val packed = (p2 as PackedLong).value

                val callback = p3 as (Any?) -> Any?

                val view: View = receiver as FocusAwareView
                // The receiver must be a FocusAwareView; density and font scale are read from its
                // resources at call time, so the request reflects the current configuration.
                val resources: Resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale

                // perform gets null as its second argument, and its result is returned as is.
                return ViewOperations.instance.perform(
                    view,
                    null,
                    ScaledDrawRequest(
                        DensityScale(
                            density = density,
                            fontScale = fontScale,
                        ),
                        packed,
                        callback,
                    )
                )
            }

            1 -> {
                // These casts only check types and smart-cast the parameters for createState; a
                // flag that is not a Boolean throws ClassCastException here.
                p1 as PaymentComponentData<*>

                p2 as Boolean

                p3 as Boolean

                return (receiver as ComponentHandler).createState(p1, p2, p3)
            }

            2 -> {
                p1 as PaymentComponentData<*>

                p2 as Boolean

                p3 as Boolean

                return (receiver as ComponentHandler).createState(p1, p2, p3)
            }

            3 -> {
                // The Throwable is only type-checked; p2 is passed on without a cast.
                p1 as Throwable

                val context = p3 as CoroutineContext

                val queue = receiver as BufferedQueue

                // The !! means a missing onDropped callback throws NullPointerException instead of
                // skipping delivery.
                val onDropped = queue.onDropped!!

                DeliveryHandler.handle(onDropped, p2, context)
                return Unit
            }

            4 -> {
                p1 as Throwable

                // p2 arrives as a QueueResult wrapper; its raw value is unwrapped first and
                // resolved with valueOrNull below.
                val boxed = (p2 as QueueResult).value

                val context = p3 as CoroutineContext

                val queue = receiver as BufferedQueue

                val onDropped =
                    queue.onDropped!!

                // The !! requires the result to hold an element; a result with no value throws
                // NullPointerException before delivery.
                val element = QueueResult.valueOrNull(boxed)!!

                DeliveryHandler.handle(onDropped, element, context)
                return Unit
            }

            5 -> {
                p1 as PaymentComponentData<*>

                p2 as Boolean

                p3 as Boolean

                return (receiver as PaymentHandler).createState(p1, p2, p3)
            }

            6 -> {
                p1 as PaymentComponentData<*>

                p2 as Boolean

                p3 as Boolean

                return (receiver as PaymentHandler).createState(p1, p2, p3)
            }

            else -> {
                // The factory's type picks the model class: type 3 yields a dotpay model, and any
                // type outside 0 to 4 yields an eps model.
                p1 as PaymentComponentData<*>

                p2 as Boolean

                p3 as Boolean

                return (receiver as ComponentFactory).type.let { type ->
                    when (type) {
                        0 -> molpay.ComponentModel(
                            paymentComponentData = p1,
                            isInputValid = p2,
                            isReady = p3,
                        )

                        1 -> onlinebankingpl.ComponentModel(
                            paymentComponentData = p1,
                            isInputValid = p2,
                            isReady = p3,
                        )

                        2 -> openbanking.ComponentModel(
                            paymentComponentData = p1,
                            isInputValid = p2,
                            isReady = p3,
                        )

                        3 -> dotpay.ComponentModel(
                            paymentComponentData = p1,
                            isInputValid = p2,
                            isReady = p3,
                        )

                        4 -> entercash.ComponentModel(
                            paymentComponentData = p1,
                            isInputValid = p2,
                            isReady = p3,
                        )

                        else -> eps.ComponentModel(
                            paymentComponentData = p1,
                            isInputValid = p2,
                            isReady = p3,
                        )
                    }
                }
            }
        }
    }
}
