// Stand-in for a library screen that owns two activity-result launchers.
package launch

import androidx.activity.result.ActivityResultLauncher

class LauncherOwner(var launchers: Launchers?)

class Launchers(val firstHandler: Any?, val secondHandler: Any?) {
    var firstLauncher: ActivityResultLauncher? = null
    var secondLauncher: ActivityResultLauncher? = null
}
