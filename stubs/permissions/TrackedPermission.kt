// Stand-in for Accompanist permissions: a permission's tracked status.
package permissions

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow

object GrantedStatus
object DeniedStatus

class TrackedPermission(private val context: Context, private val permission: String) {
    /**
     * This value is set once here, whereas Accompanist refreshes it after requests.
     */
    val statusState = MutableStateFlow(currentStatus())

    fun currentStatus(): Any =
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) GrantedStatus else DeniedStatus
}
