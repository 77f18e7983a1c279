/*
 * Performs one completion action on a TaskCompletionSource, chosen by the kind given at
 * construction, packaged as a Runnable. Kinds 0, 1 and 3 set a fixed result, and kind 2 hands the
 * source to FlutterFirebasePluginRegistry.a. Kind 4 and the default branch first offer a Boolean
 * to CrashReporter.getInstance().core.controller.reportDecision, then set a null result.
 */
package app.firebase.bridge;

import com.google.android.gms.tasks.TaskCompletionSource;

import crash.CrashReporter;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.HashMap;

import reports.ReportController;

// Completes the given task source in the way selected by kind.
public final class TaskCompleter implements Runnable {
    public final TaskCompletionSource completionSource;
    public final int kind;

    public TaskCompleter(int kind, TaskCompletionSource completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // Kind 0 completes with a new, empty HashMap rather than null, so listeners
                    // get a map with no entries.
                    completionSource.setResult(new HashMap());
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            case 1:
                try {
                    completionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            case 2:
                // Kind 2 has no try/catch, so anything thrown by FlutterFirebasePluginRegistry.a
                // escapes run instead of reaching setException.
                FlutterFirebasePluginRegistry.a(completionSource);
                return;
            case 3:
                try {
                    completionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            case 4:
                try {
                    // The controller lookup runs inside the try, so a failure there, such as a
                    // null core, becomes the source's exception instead of escaping run.
                    ReportController reportController = CrashReporter.getInstance().core.controller;
                    // The decision is offered before completionSource is set, so anything waiting
                    // on completionSource resumes only after it.
                    reportController.reportDecision.trySetResult(Boolean.FALSE);
                    reportController.reportsHandled.getTask();
                    completionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            default:
                try {
                    ReportController reportController = CrashReporter.getInstance().core.controller;
                    // Every kind other than 0–4, including negative kinds, takes this TRUE path.
                    reportController.reportDecision.trySetResult(Boolean.TRUE);
                    reportController.reportsHandled.getTask();
                    completionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
        }
    }
}
