// Stands for Crashlytics' controller: the send/delete decision for unsent reports and the task ending their handling.
package reports

import com.google.android.gms.tasks.TaskCompletionSource

class ReportController {
    @JvmField
    val reportDecision = TaskCompletionSource<Boolean>()

    @JvmField
    val reportsHandled = TaskCompletionSource<Void>()
}
