// Stands for datastore-preferences' migration pieces (minified): all-keys marker, should-run and migrate steps.
package Y2

object n_2 {
    val a: Set<String> = X2.d_2.a
}

class m_2(val keysToMigrate: Set<String>, val continuation: Any?)

class l_2(val id: Int, val continuation: Any?)
