// Stands for Play services Tasks' Task: the outcome of an asynchronous operation.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;

    synchronized boolean complete(TResult result, Exception exception) {
        if (complete) {
            return false;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
