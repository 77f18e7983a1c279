// Stands for DataStore's SharedPreferencesMigration (minified) and its keys-to-migrate constant.
package X2

import android.content.Context

class c_2(val context: Context, val name: String, val keysToMigrate: Set<String>, val shouldRunMigration: Any?, val migrate: Any?)

object d_2 {
    val a: Set<String> = LinkedHashSet()
}
