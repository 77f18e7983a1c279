// Stands for WorkManager's ConstraintTracker, the registration of one listener with it, a tracker that publishes state changes, and the item and view trackers of Compose effects.
package tracking

import results.ConnectionStates
import results.StateChange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import state.MutableState

fun interface ChangeListener {
    fun onConstraintChanged(value: Any?)
}

abstract class ConstraintTracker {
    val lock = Any()
    val listeners = LinkedHashSet<ChangeListener>()

    abstract fun stopTracking()
}

class ListenerRegistration(val tracker: ConstraintTracker)

class StateTracker {
    var currentState: Any? = ConnectionStates.pending
        private set
    val published = ArrayList<StateChange>()

    fun publish(change: StateChange) {
        currentState = change
        published.add(change)
    }
}

class TrackedItem

class TrackerEntry

interface TrackerListener

class ItemTracker {
    val items = Items()
    val activeState = MutableState(false)

    class Items : ArrayList<TrackedItem>() {
        fun append(item: TrackedItem) = add(item)
    }
}

class ViewTracker {
    val childTrackers = ArrayList<ViewTracker>()
    val listeners = ArrayList<TrackerListener>()
    var observing = false
}

/** Observes the tracker until its coroutine is cancelled. */
class ObserveTask(private val tracker: ViewTracker, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.observing = true
        try {
            awaitCancellation()
        } finally {
            tracker.observing = false
        }
    }
}

class NoopDisposal {
    fun dispose() {}
}
