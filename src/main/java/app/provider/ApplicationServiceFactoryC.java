/*
 * Wraps a choice among IntercomServices factory methods in a Function0. The constructor fixes the
 * index and the Application. invoke switches on the index and returns the chosen method's result
 * for that application. Since invoke stores nothing, repeated calls create through the factory
 * method each time. Values 0 to 28 map one-to-one to branches, and everything else, negative
 * numbers included, takes the default.
 */
package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

public final class ApplicationServiceFactoryC implements Function0<Object> {

    /**
     * Fixed for the instance's lifetime; it decides the single factory method invoke calls.
     */
    public final int index;
    /**
     * Handed as the sole argument to whichever factory method the index picks.
     */
    public final Application application;

    public ApplicationServiceFactoryC(Application application, int index) {
        this.index = index;
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        // Example: index 0 returns IntercomServices.f1(application), and index -3 skips all cases
        // and returns h(application).
        switch (index) {
            case 0: return IntercomServices.f1(application);
            case 1: return IntercomServices.m2(application);
            case 2: return IntercomServices.d0(application);
            case 3: return IntercomServices.X1(application);
            case 4: return IntercomServices.n0(application);
            case 5: return IntercomServices.b1(application);
            case 6: return IntercomServices.D(application);
            case 7: return IntercomServices.j0(application);
            case 8: return IntercomServices.T1(application);
            case 9: return IntercomServices.X(application);
            case 10: return IntercomServices.U(application);
            case 11: return IntercomServices.d1(application);
            case 12: return IntercomServices.C0(application);
            case 13: return IntercomServices.R(application);
            case 14: return IntercomServices.w1(application);
            case 15: return IntercomServices.q1(application);
            case 16: return IntercomServices.x1(application);
            case 17: return IntercomServices.I0(application);
            case 18: return IntercomServices.u(application);
            case 19: return IntercomServices.i0(application);
            case 20: return IntercomServices.c0(application);
            case 21: return IntercomServices.w0(application);
            case 22: return IntercomServices.S0(application);
            case 23: return IntercomServices.u1(application);
            case 24: return IntercomServices.B1(application);
            case 25: return IntercomServices.G1(application);
            case 26: return IntercomServices.Q(application);
            case 27: return IntercomServices.M1(application);
            case 28: return IntercomServices.k1(application);
            default: return IntercomServices.h(application);
        }
    }
}
