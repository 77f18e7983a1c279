// Stands for Compose's snapshot state and SnapshotStateObserver with its scope map.
package snapshots

import scatter.ObjectIntMap

interface SnapshotState {
    fun policy(): Any?
}

class ScopeMap(val currentScope: Any?, val currentToken: Int) {
    var currentScopeReads: ObjectIntMap? = null
    val scopeToValues = HashMap<Any, ObjectIntMap>()

    fun recordRead(value: Any?, token: Int, scope: Any, reads: ObjectIntMap) {
        reads[value] = token
    }
}

class StateObserver(val currentMap: ScopeMap?) {
    val lock = Any()
}
