// Stands for WorkManager's ConstraintTracker and the registration of one listener with it.
package tracking

fun interface ChangeListener {
    fun onConstraintChanged(value: Any?)
}

abstract class ConstraintTracker {
    val lock = Any()
    val listeners = LinkedHashSet<ChangeListener>()

    abstract fun stopTracking()
}

class ListenerRegistration(val tracker: ConstraintTracker)
