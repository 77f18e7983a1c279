/*
 * Turns an index and the Application into a deferred call to one IntercomServices factory method
 * through Function0. invoke is the only work done: it switches on the stored index and returns the
 * selected method's result for the stored application. No value is kept between calls, so each
 * invoke asks the factory method again. Cases cover 0 to 28, and any other index uses the default
 * branch.
 */
package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

public final class ApplicationServiceFactoryE implements Function0<Object> {

    /**
     * Assigned once in the constructor; it chooses the branch invoke takes on every call.
     */
    public final int index;
    /**
     * Forwarded as the only argument to the chosen factory method.
     */
    public final Application application;

    public ApplicationServiceFactoryE(Application application, int index) {
        this.index = index;
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        // Example: index 14 returns IntercomServices.a(application), and index 100 falls to the
        // default and returns H1(application).
        switch (index) {
            case 0: return IntercomServices.E(application);
            case 1: return IntercomServices.D0(application);
            case 2: return IntercomServices.N0(application);
            case 3: return IntercomServices.O1(application);
            case 4: return IntercomServices.d2(application);
            case 5: return IntercomServices.Z0(application);
            case 6: return IntercomServices.E1(application);
            case 7: return IntercomServices.g(application);
            case 8: return IntercomServices.f(application);
            case 9: return IntercomServices.G(application);
            case 10: return IntercomServices.B0(application);
            case 11: return IntercomServices.Z(application);
            case 12: return IntercomServices.A(application);
            case 13: return IntercomServices.M(application);
            case 14: return IntercomServices.a(application);
            case 15: return IntercomServices.a2(application);
            case 16: return IntercomServices.U0(application);
            case 17: return IntercomServices.w(application);
            case 18: return IntercomServices.e0(application);
            case 19: return IntercomServices.B(application);
            case 20: return IntercomServices.A1(application);
            case 21: return IntercomServices.u0(application);
            case 22: return IntercomServices.l0(application);
            case 23: return IntercomServices.e1(application);
            case 24: return IntercomServices.g1(application);
            case 25: return IntercomServices.c2(application);
            case 26: return IntercomServices.P1(application);
            case 27: return IntercomServices.J1(application);
            case 28: return IntercomServices.R0(application);
            default: return IntercomServices.H1(application);
        }
    }
}
