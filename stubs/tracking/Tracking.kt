// Stands for WorkManager's ConstraintTracker, the registration of one listener with it, and a tracker that publishes state changes.
package tracking

import results.ConnectionStates
import results.StateChange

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
