package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Holds a fixed index and Application. Invoke re-runs the selected static method each time,
 * because nothing is cached.
 */
public final class ApplicationServiceFactoryE implements Function0<Object> {

    /**
     * Values 0 to 28 map positionally to the cases below. Reordering or inserting one changes what
     * existing indices produce.
     */
    public final int index;
    public final Application application;

    public ApplicationServiceFactoryE(Application application, int index) {
        this.index = index;
        // Passed straight to the chosen method with no null check here.
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return ChallengeResultCancelled.E(application);
            case 1: return ChallengeResultCancelled.D0(application);
            case 2: return ChallengeResultCancelled.N0(application);
            case 3: return ChallengeResultCancelled.O1(application);
            case 4: return ChallengeResultCancelled.d2(application);
            case 5: return ChallengeResultCancelled.Z0(application);
            case 6: return ChallengeResultCancelled.E1(application);
            case 7: return ChallengeResultCancelled.g(application);
            case 8: return ChallengeResultCancelled.f(application);
            case 9: return ChallengeResultCancelled.G(application);
            case 10: return ChallengeResultCancelled.B0(application);
            case 11: return ChallengeResultCancelled.Z(application);
            case 12: return ChallengeResultCancelled.A(application);
            case 13: return ChallengeResultCancelled.M(application);
            case 14: return ChallengeResultCancelled.a(application);
            case 15: return ChallengeResultCancelled.a2(application);
            case 16: return ChallengeResultCancelled.U0(application);
            case 17: return ChallengeResultCancelled.w(application);
            case 18: return ChallengeResultCancelled.e0(application);
            case 19: return ChallengeResultCancelled.B(application);
            case 20: return ChallengeResultCancelled.A1(application);
            case 21: return ChallengeResultCancelled.u0(application);
            case 22: return ChallengeResultCancelled.l0(application);
            case 23: return ChallengeResultCancelled.e1(application);
            case 24: return ChallengeResultCancelled.g1(application);
            case 25: return ChallengeResultCancelled.c2(application);
            case 26: return ChallengeResultCancelled.P1(application);
            case 27: return ChallengeResultCancelled.J1(application);
            case 28: return ChallengeResultCancelled.R0(application);
            // Index 29 and every other unmatched value, negative or too large, end here rather
            // than raising an error.
            default: return ChallengeResultCancelled.H1(application);
        }
    }
}
