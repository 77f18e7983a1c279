// Stands for constraint states published by a constraint tracker, and an activity result.
package results

import android.content.Intent
import reasons.UnmetRequirement

data class StateChange(val unmet: UnmetRequirement?)

object ConnectionStates {
    val pending = StateChange(null)
}

class LaunchResult(val resultCode: Int, val data: Intent?)
