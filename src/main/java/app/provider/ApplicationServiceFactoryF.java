/*
 * Maps a fixed index to a deferred factory call that receives the Application. Indices 0 to 9 call
 * IntercomServices methods. Any other index calls AppIdentityInjector.i instead, and each invoke
 * runs the chosen method again.
 */
package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import io.intercom.android.sdk.AppIdentityInjector;

public final class ApplicationServiceFactoryF implements Function0<Object> {

    /**
     * Selects the branch of invoke; it is set only in the constructor.
     */
    public final int index;
    public final Application application;

    public ApplicationServiceFactoryF(Application application, int index) {
        this.index = index;
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        // Example: index 9 returns IntercomServices.Y0(application), and index 10 or -1 returns
        // AppIdentityInjector.i(application).
        switch (index) {
            case 0: return IntercomServices.i1(application);
            case 1: return IntercomServices.k(application);
            case 2: return IntercomServices.s(application);
            case 3: return IntercomServices.W0(application);
            case 4: return IntercomServices.R1(application);
            case 5: return IntercomServices.J(application);
            case 6: return IntercomServices.K(application);
            case 7: return IntercomServices.j2(application);
            case 8: return IntercomServices.F(application);
            case 9: return IntercomServices.Y0(application);
            default: return AppIdentityInjector.i(application);
        }
    }
}
