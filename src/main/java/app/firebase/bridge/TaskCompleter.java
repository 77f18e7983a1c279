package app.firebase.bridge;

import com.google.android.gms.tasks.TaskCompletionSource;

import crash.CrashReporter;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.HashMap;
import java.util.Map;

import reports.ReportController;

// Completes the given task source in the way selected by kind.
public final class TaskCompleter implements Runnable {
    public final TaskCompletionSource completionSource;
    public final int kind;

    /**
     * Any kind outside 0–4, including negatives, takes the default path.
     */
    public TaskCompleter(int kind, TaskCompletionSource completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        switch (kind) {
            case 0:
                // Kind 0 completes with a new, empty map rather than null.
                Map hashMap = new HashMap();
                try {
                    taskCompletionSource.setResult(hashMap);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 1:
                try {
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 2:
                FlutterFirebasePluginRegistry.a(taskCompletionSource);
                return;
            case 3:
                try {
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 4:
                try {
                    // Kind 4 records a false decision and the default kind records true. Otherwise
                    // the two paths are the same.
                    ReportController reportController = CrashReporter.getInstance().core.controller;
                    Boolean decision = Boolean.FALSE;
                    reportController.reportDecision.trySetResult(decision);
                    reportController.reportsHandled.getTask();
                    // The source is completed only after the decision is set. If the reporter
                    // lookup or the decision throws, the source gets that exception instead.
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            default:
                try {
                    ReportController reportController = CrashReporter.getInstance().core.controller;
                    Boolean decision = Boolean.TRUE;
                    reportController.reportDecision.trySetResult(decision);
                    reportController.reportsHandled.getTask();
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
        }
    }
}
