/*
 * Defers object creation behind Function0. Each instance holds a fixed index and the Application,
 * and invoke maps that index to one IntercomServices factory method that receives the application.
 * Callers build one instance per object they need and call invoke when the value is wanted. No
 * result is stored, so every invoke calls the chosen factory method again. Indices 0 through 28
 * each select their own method, and every other value, including negatives, goes to the default
 * branch.
 */
package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

public final class ApplicationServiceFactoryA implements Function0<Object> {

    /**
     * Set once in the constructor; it selects which switch branch invoke runs.
     */
    public final int index;
    /**
     * Passed unchanged to every factory method invoke calls.
     */
    public final Application application;

    public ApplicationServiceFactoryA(Application application, int index) {
        this.index = index;
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        // Example: index 5 calls IntercomServices.Y(application), while index 29 or -1 falls
        // through to the default and calls C1.
        switch (index) {
            case 0: return IntercomServices.q0(application);
            case 1: return IntercomServices.t1(application);
            case 2: return IntercomServices.O(application);
            case 3: return IntercomServices.H(application);
            case 4: return IntercomServices.P0(application);
            case 5: return IntercomServices.Y(application);
            case 6: return IntercomServices.i(application);
            case 7: return IntercomServices.a0(application);
            case 8: return IntercomServices.W1(application);
            case 9: return IntercomServices.C(application);
            case 10: return IntercomServices.b2(application);
            case 11: return IntercomServices.N1(application);
            case 12: return IntercomServices.j(application);
            case 13: return IntercomServices.r0(application);
            case 14: return IntercomServices.n(application);
            case 15: return IntercomServices.T(application);
            case 16: return IntercomServices.o1(application);
            case 17: return IntercomServices.Q0(application);
            case 18: return IntercomServices.f2(application);
            case 19: return IntercomServices.k0(application);
            case 20: return IntercomServices.r1(application);
            case 21: return IntercomServices.D1(application);
            case 22: return IntercomServices.t0(application);
            case 23: return IntercomServices.r(application);
            case 24: return IntercomServices.K1(application);
            case 25: return IntercomServices.A0(application);
            case 26: return IntercomServices.E0(application);
            case 27: return IntercomServices.V0(application);
            case 28: return IntercomServices.k2(application);
            default: return IntercomServices.C1(application);
        }
    }
}
