package app.state

import app.firebase.bridge.ResultCallback
import async.PendingResult
import completion.ResultDispatcher
import typesystem.ClassInfo
import vectors.ArrayVector
import androidx.lifecycle.d0
import io.flutter.view.w_2
import entries.Entry
import graph.NeighborProvider
import mapping.TypeMapper

/**
 * What value holds depends on the constructor used. Each member casts it to one type, so only
 * members matching that constructor work; the others throw ClassCastException.
 */
class PaymentDataHolder : DataHolder, ResultCallback, w_2, NeighborProvider {

    val value: Any?

    constructor(value: Any?) {
        this.value = value
    }

    constructor(savedStateHandle: d0) {
        value = savedStateHandle
    }

    constructor() {
        // Starts with 16 empty slots.
        value = ArrayVector(arrayOfNulls<Entry>(16))
    }

    // Maps every supertype that resolves to a class through the held mapper
    override fun supertypesOf(
        it: Any?
    ): Iterable<*> {
        val descriptor = it as ClassInfo
        val mapper = value as TypeMapper

        return descriptor.typeConstructor
            .supertypes
            .mapNotNull { type ->
                val typeVariable = type.constructor
                // Supertypes with no classifier, or whose original is not a ClassInfo, are
                // skipped.
                val classifier = typeVariable.classifier
                (classifier?.original as? ClassInfo)?.let { mapper.map(it) }
            }
    }

    fun getPaymentData(): String? {
        val handle = value as d0
        // Same key as setPaymentData uses.
        return handle.a("payment_data") as String?
    }

    fun setPaymentData(value: String?) {
        (this.value as d0)
            .b(value, "payment_data")
    }

    override fun onFailure(
        error: Throwable
    ) {
        ResultDispatcher.dispatchError(
            error,
            value as PendingResult
        )
    }

    override fun get(): Any? =
        value

    override fun onSuccess(
        value: Any?
    ) {
        // The success value is ignored; null is always dispatched.
        ResultDispatcher.dispatchSuccess(
            null,
            this.value as PendingResult
        )
    }
}
