// Stands for Compose DisposableEffect results that undo an effect's registration.
package disposal

import tracking.ItemTracker
import tracking.TrackedItem
import tracking.TrackerListener
import tracking.ViewTracker

class DisposeAction(val id: Int, val first: Any, val second: Any) {
    fun dispose() {
        when (id) {
            4 -> (first as ItemTracker).run {
                items.remove(second as TrackedItem)
                activeState.value = false
            }
            5 -> (first as ViewTracker).childTrackers.remove(second as ViewTracker)
            7 -> (first as ViewTracker).listeners.remove(second as TrackerListener)
        }
    }
}
