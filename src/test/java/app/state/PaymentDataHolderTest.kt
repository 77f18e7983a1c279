/*
 * Exercises PaymentDataHolder through its several constructors, each covering one role. With a
 * SavedStateHandle, it stores payment data under payment_data. With a CompletableDeferred, it
 * completes that deferred from success or failure callbacks. With a TypeMapper, it maps a class's
 * supertypes. With no arguments, it yields a 16-slot vector.
 */
package app.state

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import mapping.TypeMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import typesystem.ClassInfo
import typesystem.Classifier
import typesystem.TypeConstructor
import typesystem.TypeRef
import vectors.ArrayVector

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentDataHolderTest {
    @Test
    fun g7_holdsPaymentDataDispatchesResultsAndMapsSupertypes() {
        val handle = SavedStateHandle()
        val holder = PaymentDataHolder(handle)
        assertNull(holder.getPaymentData())
        // The value is written through the handle, so a second holder on the same handle reads it
        // back.
        holder.setPaymentData("pd-123")
        assertEquals("pd-123", handle.get<String>("payment_data"))
        assertEquals("pd-123", PaymentDataHolder(handle).getPaymentData())
        assertSame(handle, holder.get())

        val succeeded = CompletableDeferred<Any?>()
        // onSuccess completes the deferred with null and drops the value passed in.
        PaymentDataHolder(succeeded).onSuccess("ignored")
        assertNull(succeeded.getCompleted())
        val failed = CompletableDeferred<Any?>()
        val error = IllegalStateException("declined")
        // onFailure completes the deferred exceptionally with the very exception given.
        PaymentDataHolder(failed).onFailure(error)
        assertSame(error, failed.getCompletionExceptionOrNull())

        val base = ClassInfo(emptyList())
        val unmapped = ClassInfo(emptyList())
        val child = ClassInfo(listOf(
            TypeRef(base.typeConstructor),
            TypeRef(TypeConstructor(Classifier(), emptyList())),
            TypeRef(TypeConstructor(null, emptyList())),
            TypeRef(unmapped.typeConstructor),
        ))
        val mapper = TypeMapper { if (it === base) "base" else null }
        // Only supertypes whose classifier the mapper maps survive; the unknown, null and unmapped
        // ones drop out, leaving just base.
        assertEquals(listOf("base"), PaymentDataHolder(mapper).supertypesOf(child).toList())

        assertEquals(16, (PaymentDataHolder().get() as ArrayVector).slots.size)
    }
}
