/*
 * Forwards a nullable cancellation signal and callback to a helper that runs the callback unless
 * the signal is cancelled.
 */
package app.lambdas

import android.os.CancellationSignal

import cancellation.CancellationHelper

import kotlin.jvm.internal.Lambda

object CancellationLambda : Lambda<Unit>(2), Function2<CancellationSignal?, Function0<Unit>, Unit> {
    override fun invoke(signal: CancellationSignal?, callback: Function0<Unit>) {
        CancellationHelper.runUnlessCancelled(signal, callback)
    }
}
