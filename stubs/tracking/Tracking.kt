// Stands for a constraint tracker that publishes state changes.
package tracking

import results.ConnectionStates
import results.StateChange

class StateTracker {
    var currentState: Any? = ConnectionStates.pending
        private set
    val published = ArrayList<StateChange>()

    fun publish(change: StateChange) {
        currentState = change
        published.add(change)
    }
}
