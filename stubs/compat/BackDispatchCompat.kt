// Stand-in for AndroidX ComponentActivity.Api33Impl.
package compat

import android.window.OnBackInvokedDispatcher
import androidx.activity.l_2

object BackDispatchCompat {
    fun onBackInvokedDispatcher(activity: l_2): OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
}
