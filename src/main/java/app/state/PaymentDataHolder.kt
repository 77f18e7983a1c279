/*
 * Holds one untyped value and serves several interfaces from it, with each method casting the
 * value to the type it needs. The constructor used decides which methods work: a SavedStateHandle
 * serves the payment_data accessors, a TypeMapper serves supertypesOf, and a CompletableDeferred
 * serves the result callbacks. A mismatched cast throws ClassCastException.
 */
package app.state

import kotlinx.coroutines.CompletableDeferred
import completion.ResultDispatcher
import typesystem.ClassInfo
import vectors.ArrayVector
import androidx.lifecycle.SavedStateHandle
import io.flutter.view.w_2
import entries.Entry
import graph.NeighborProvider
import mapping.TypeMapper

class PaymentDataHolder : DataHolder, ResultCallback, w_2, NeighborProvider {

    val value: Any?

    constructor(value: Any?) {
        this.value = value
    }

    constructor(savedStateHandle: SavedStateHandle) {
        value = savedStateHandle
    }

    constructor() {
        // The default value is a vector backed by 16 empty Entry slots.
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
                val typeConstructor = type.constructor
                // A supertype is dropped when its classifier is null, its original is not a
                // ClassInfo, or the mapper returns null.
                val classifier = typeConstructor.classifier
                (classifier?.original as? ClassInfo)?.let { mapper.map(it) }
            }
    }

    fun getPaymentData(): String? {
        val handle = value as SavedStateHandle
        // Returns null both when the key was never set and when it was set to null.
        return handle.get<String>("payment_data")
    }

    fun setPaymentData(value: String?) {
        (this.value as SavedStateHandle)
            .set("payment_data", value)
    }

    override fun onFailure(
        error: Throwable
    ) {
        ResultDispatcher.dispatchError(
            error,
            value as CompletableDeferred<Any?>
        )
    }

    override fun get(): Any? =
        value

    override fun onSuccess(
        value: Any?
    ) {
        ResultDispatcher.dispatchSuccess(
            null,
            this.value as CompletableDeferred<Any?>
        )
    }
}
