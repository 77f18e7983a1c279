// Stands for the Compose runtime: composition, state, recomposer and its phases.
package composeruntime

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import snapshots.SnapshotState

class ComposeComposition {
    val reads = ArrayList<Any?>()

    fun recordRead(value: Any?) {
        reads.add(value)
    }
}

interface ComposeState {
    val value: Any?
}

interface ComposeMutableState : ComposeState {
    override var value: Any?
}

class StateWithPolicy(override var value: Any?, private val policy: Any?) : ComposeMutableState, SnapshotState {
    override fun policy() = policy
}

enum class RecomposerPhase { ShutDown, ShuttingDown, Idle }

class ComposeRecomposer(val runnerJob: Job?) {
    val stateLock = Any()
    /**
     * This stub starts Idle; Compose's Recomposer starts Inactive until its recompose loop runs.
     */
    val state = MutableStateFlow(RecomposerPhase.Idle)
    var workContinuation: Any? = null
    var closeCause: Throwable? = null
}
