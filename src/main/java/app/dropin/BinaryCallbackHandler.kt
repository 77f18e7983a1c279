package app.dropin

import composeruntime.ComposeRecomposer
import composeruntime.RecomposerPhase

/**
 * Two-value completion callback; kind 12 ends a recomposer's shutdown once its runner job has
 * completed, keeping the cause that started the shutdown.
 */
class BinaryCallbackHandler(private val kind: Int, private val first: Any?, private val second: Any?) : (Throwable?) -> Unit {
    override fun invoke(jobCause: Throwable?) {
        when (kind) {
            12 -> {
                val recomposer = first as ComposeRecomposer
                synchronized(recomposer.stateLock) {
                    recomposer.closeCause = second as Throwable?
                    recomposer.state.value = RecomposerPhase.ShutDown
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
