/*
 * Defers creation of an object that needs no arguments. The constructor stores only an index, and
 * invoke calls the no-argument factory method that the index selects. Indices 0 to 27 call
 * IntercomServices methods, and every other index is handled by the final two branches. Nothing is
 * cached, so every invoke calls the selected method again, and the Object result must be cast by
 * the caller.
 */
package app.provider;

import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase;

import kotlin.jvm.functions.Function0;

public final class NoArgServiceFactory implements Function0<Object> {

    /**
     * Set once at construction; it is the only input that decides what invoke returns.
     */
    public final int index;

    public NoArgServiceFactory(int index) {
        this.index = index;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        // Example: index 3 returns IntercomServices.s1(), and index 28 returns
        // AppIdentityInjector.j().
        switch (index) {
            case 0: return IntercomServices.m();
            case 1: return IntercomServices.e2();
            case 2: return IntercomServices.z1();
            case 3: return IntercomServices.s1();
            case 4: return IntercomServices.a1();
            case 5: return IntercomServices.I1();
            case 6: return IntercomServices.P();
            case 7: return IntercomServices.d();
            case 8: return IntercomServices.X0();
            case 9: return IntercomServices.i2();
            case 10: return IntercomServices.x();
            case 11: return IntercomServices.o0();
            case 12: return IntercomServices.m0();
            case 13: return IntercomServices.h0();
            case 14: return IntercomServices.o();
            case 15: return IntercomServices.L0();
            case 16: return IntercomServices.p1();
            case 17: return IntercomServices.s0();
            case 18: return IntercomServices.T0();
            case 19: return IntercomServices.L();
            case 20: return IntercomServices.l1();
            case 21: return IntercomServices.f0();
            case 22: return IntercomServices.M0();
            case 23: return IntercomServices.F0();
            case 24: return IntercomServices.j1();
            case 25: return IntercomServices.v0();
            case 26: return IntercomServices.z();
            case 27: return IntercomServices.S();
            // The last two branches call classes other than IntercomServices.
            case 28: return AppIdentityInjector.j();
            // Reached for any index other than 0 through 28, including negatives.
            default: return FallbackPollingUseCase.a();
        }
    }
}
