// Stands for constraint states published by a constraint tracker.
package results

import reasons.UnmetRequirement

data class StateChange(val unmet: UnmetRequirement?)

object ConnectionStates {
    val pending = StateChange(null)
}
