/*
 * Finds the running process of this app that has the caller's pid, along with every process
 * sharing the app's uid. Each entry is marked by whether its name equals the app's main process
 * name. When the current pid is not listed, a ProcessInfo is built with importance 0, not marked,
 * and a name taken from the best source the platform version allows.
 */
package app.wiring

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    val primaryExecutor = SessionRepository(1)
    val secondaryExecutor = SessionRepository(2)

    fun getCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        return getRunningProcesses(context)
            .find { it.pid == pid }
            ?: ProcessInfo(pid, 0, getProcessName(), false)
    }

    fun getRunningProcesses(context: Context): ArrayList<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        // The safe cast turns a missing ActivityManager into an empty list instead of a crash.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.runningAppProcesses.orEmpty().filterNotNull()
            .filter { it.uid == uid }
            .mapTo(ArrayList()) {
                ProcessInfo(it.pid, it.importance, it.processName, it.processName == processName)
            }
    }

    private fun getProcessName(): String = when {
        // Only releases newer than TIRAMISU use Process.myProcessName; releases from P onward use
        // Application.getProcessName.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            Application.getProcessName() ?: getProcessNameFromProcCmdLine()
        else -> getProcessNameFromProcCmdLine()
    }

    /**
     * Gives an empty string when d() returns null.
     */
    private fun getProcessNameFromProcCmdLine(): String = Zc.c_2.d() ?: ""
}
