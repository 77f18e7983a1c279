package app.provider;

import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase;

import kotlin.jvm.functions.Function0;

/**
 * Variant that takes no Application. Each invoke calls the selected static method anew, since no
 * result is kept.
 */
public final class NoArgServiceFactory implements Function0<Object> {

    /**
     * Fixed at construction. Only 0 to 28 reach named cases, and their order defines what each
     * index means.
     */
    public final int index;

    public NoArgServiceFactory(int index) {
        this.index = index;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return ChallengeResultCancelled.m();
            case 1: return ChallengeResultCancelled.e2();
            case 2: return ChallengeResultCancelled.z1();
            case 3: return ChallengeResultCancelled.s1();
            case 4: return ChallengeResultCancelled.a1();
            case 5: return ChallengeResultCancelled.I1();
            case 6: return ChallengeResultCancelled.P();
            case 7: return ChallengeResultCancelled.d();
            case 8: return ChallengeResultCancelled.X0();
            case 9: return ChallengeResultCancelled.i2();
            case 10: return ChallengeResultCancelled.x();
            case 11: return ChallengeResultCancelled.o0();
            case 12: return ChallengeResultCancelled.m0();
            case 13: return ChallengeResultCancelled.h0();
            case 14: return ChallengeResultCancelled.o();
            case 15: return ChallengeResultCancelled.L0();
            case 16: return ChallengeResultCancelled.p1();
            case 17: return ChallengeResultCancelled.s0();
            case 18: return ChallengeResultCancelled.T0();
            case 19: return ChallengeResultCancelled.L();
            case 20: return ChallengeResultCancelled.l1();
            case 21: return ChallengeResultCancelled.f0();
            case 22: return ChallengeResultCancelled.M0();
            case 23: return ChallengeResultCancelled.F0();
            case 24: return ChallengeResultCancelled.j1();
            case 25: return ChallengeResultCancelled.v0();
            case 26: return ChallengeResultCancelled.z();
            case 27: return ChallengeResultCancelled.S();
            // The last two branches call classes other than ChallengeResultCancelled.
            case 28: return AppIdentityInjector.j();
            // Reached by 29 and by any unmatched index, negatives included, so an out-of-range
            // index never throws.
            default: return FallbackPollingUseCase.a();
        }
    }
}
