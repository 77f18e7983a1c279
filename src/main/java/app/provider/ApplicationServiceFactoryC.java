package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Holds an Application and a fixed index. The selected static method runs on every invoke, since
 * this class keeps no result.
 */
public final class ApplicationServiceFactoryC implements Function0<Object> {

    /**
     * Position is the meaning: 0 to 28 hit numbered cases, and shifting any case changes the
     * result for all indices after it.
     */
    public final int index;
    public final Application application;

    public ApplicationServiceFactoryC(Application application, int index) {
        this.index = index;
        // Forwarded unchanged; this class does no null check of its own.
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return ChallengeResultCancelled.f1(application);
            case 1: return ChallengeResultCancelled.m2(application);
            case 2: return ChallengeResultCancelled.d0(application);
            case 3: return ChallengeResultCancelled.X1(application);
            case 4: return ChallengeResultCancelled.n0(application);
            case 5: return ChallengeResultCancelled.b1(application);
            case 6: return ChallengeResultCancelled.D(application);
            case 7: return ChallengeResultCancelled.j0(application);
            case 8: return ChallengeResultCancelled.T1(application);
            case 9: return ChallengeResultCancelled.X(application);
            case 10: return ChallengeResultCancelled.U(application);
            case 11: return ChallengeResultCancelled.d1(application);
            case 12: return ChallengeResultCancelled.C0(application);
            case 13: return ChallengeResultCancelled.R(application);
            case 14: return ChallengeResultCancelled.w1(application);
            case 15: return ChallengeResultCancelled.q1(application);
            case 16: return ChallengeResultCancelled.x1(application);
            case 17: return ChallengeResultCancelled.I0(application);
            case 18: return ChallengeResultCancelled.u(application);
            case 19: return ChallengeResultCancelled.i0(application);
            case 20: return ChallengeResultCancelled.c0(application);
            case 21: return ChallengeResultCancelled.w0(application);
            case 22: return ChallengeResultCancelled.S0(application);
            case 23: return ChallengeResultCancelled.u1(application);
            case 24: return ChallengeResultCancelled.B1(application);
            case 25: return ChallengeResultCancelled.G1(application);
            case 26: return ChallengeResultCancelled.Q(application);
            case 27: return ChallengeResultCancelled.M1(application);
            case 28: return ChallengeResultCancelled.k1(application);
            // Reached by 29 and by any value outside 0 to 28, negatives included. Out-of-range
            // indices fall through silently instead of throwing.
            default: return ChallengeResultCancelled.h(application);
        }
    }
}
