package app.views

import android.view.View
import android.view.ViewGroup

import kotlin.sequences.SequenceScope

// Yields the view itself, then everything below it when it is a ViewGroup
fun viewTreeCoroutine(view: View): suspend SequenceScope<Any?>.() -> Unit = {
    yield(view)
    if (view is ViewGroup) {
        // Descendants are produced lazily, only as the sequence is consumed.
        yieldAll(NestedViewIterator(ViewIterator(view, 0)))
    }
}
