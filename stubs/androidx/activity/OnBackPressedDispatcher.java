// Stand-in for AndroidX Activity's OnBackPressedDispatcher (minified members).
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class OnBackPressedDispatcher {
    public OnBackInvokedDispatcher e;
    public boolean g;
    private Runnable fallback;
    /**
     * Only runs the fallback; AndroidX first gives back events to the last enabled
     * OnBackPressedCallback.
     */
    private final OnBackInvokedCallback callback = () -> { if (fallback != null) fallback.run(); };
    private boolean registered;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void e() {
        d(g);
    }

    public void d(boolean shouldBeRegistered) {
        if (e == null) return;
        if (shouldBeRegistered && !registered) {
            e.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
            registered = true;
        } else if (!shouldBeRegistered && registered) {
            e.unregisterOnBackInvokedCallback(callback);
            registered = false;
        }
    }
}
