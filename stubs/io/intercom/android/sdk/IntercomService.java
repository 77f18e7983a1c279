// Stand-in for the Intercom SDK's services: which provider built one, and with which Application.
package io.intercom.android.sdk;

import android.app.Application;

public final class IntercomService {
    public final String provider;
    public final Application application;

    public IntercomService(String provider, Application application) {
        this.provider = provider;
        this.application = application;
    }
}
