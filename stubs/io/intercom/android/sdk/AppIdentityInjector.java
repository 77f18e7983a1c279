// Stand-in for the Intercom SDK's app-identity injector (minified static factories).
package io.intercom.android.sdk;

import android.app.Application;

public final class AppIdentityInjector {
    public final Application application;

    private AppIdentityInjector(Application application) {
        this.application = application;
    }

    public static Object i(Application application) {
        return new AppIdentityInjector(application);
    }

    public static Object j() {
        return new AppIdentityInjector(null);
    }
}
