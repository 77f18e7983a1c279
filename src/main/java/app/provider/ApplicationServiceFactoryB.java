/*
 * Holds an index and the Application, and on invoke calls the IntercomServices factory method
 * selected by that index, passing the application. Creation waits until invoke is called, and each
 * call runs the factory method afresh because nothing is cached. Indices 0 to 28 have their own
 * branches. Any other int, whether negative or above 28, reaches the default branch. The object
 * returned is typed only as Object, so callers cast it to what they expect.
 */
package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

public final class ApplicationServiceFactoryB implements Function0<Object> {

    /**
     * Chosen at construction and never changed, so one instance always produces from the same
     * factory method.
     */
    public final int index;
    /**
     * The only argument forwarded to the selected factory method.
     */
    public final Application application;

    public ApplicationServiceFactoryB(Application application, int index) {
        this.index = index;
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        // Example: index 12 returns IntercomServices.p0(application), and index 30 lands in the
        // default and returns h2(application).
        switch (index) {
            case 0: return IntercomServices.b0(application);
            case 1: return IntercomServices.H0(application);
            case 2: return IntercomServices.l2(application);
            case 3: return IntercomServices.L1(application);
            case 4: return IntercomServices.n1(application);
            case 5: return IntercomServices.U1(application);
            case 6: return IntercomServices.V1(application);
            case 7: return IntercomServices.Q1(application);
            case 8: return IntercomServices.c1(application);
            case 9: return IntercomServices.S1(application);
            case 10: return IntercomServices.z0(application);
            case 11: return IntercomServices.N(application);
            case 12: return IntercomServices.p0(application);
            case 13: return IntercomServices.Z1(application);
            case 14: return IntercomServices.v1(application);
            case 15: return IntercomServices.G0(application);
            case 16: return IntercomServices.l(application);
            case 17: return IntercomServices.v(application);
            case 18: return IntercomServices.h1(application);
            case 19: return IntercomServices.F1(application);
            case 20: return IntercomServices.K0(application);
            case 21: return IntercomServices.Y1(application);
            case 22: return IntercomServices.W(application);
            case 23: return IntercomServices.q(application);
            case 24: return IntercomServices.t(application);
            case 25: return IntercomServices.V(application);
            case 26: return IntercomServices.g0(application);
            case 27: return IntercomServices.y0(application);
            case 28: return IntercomServices.e(application);
            default: return IntercomServices.h2(application);
        }
    }
}
