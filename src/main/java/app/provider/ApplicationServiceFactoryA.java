package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Binds one Application and one index, so which static method runs is fixed at construction.
 * Nothing is cached here, so each invoke calls that method again.
 */
public final class ApplicationServiceFactoryA implements Function0<Object> {

    /**
     * Meaning is purely positional. Values 0 to 28 map to the numbered cases, so inserting or
     * reordering a case changes what every later index yields.
     */
    public final int index;
    public final Application application;

    public ApplicationServiceFactoryA(Application application, int index) {
        this.index = index;
        // Passed through unchanged to the selected method; this class never checks it for null.
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return ChallengeResultCancelled.q0(application);
            case 1: return ChallengeResultCancelled.t1(application);
            case 2: return ChallengeResultCancelled.O(application);
            case 3: return ChallengeResultCancelled.H(application);
            case 4: return ChallengeResultCancelled.P0(application);
            case 5: return ChallengeResultCancelled.Y(application);
            case 6: return ChallengeResultCancelled.i(application);
            case 7: return ChallengeResultCancelled.a0(application);
            case 8: return ChallengeResultCancelled.W1(application);
            case 9: return ChallengeResultCancelled.C(application);
            case 10: return ChallengeResultCancelled.b2(application);
            case 11: return ChallengeResultCancelled.N1(application);
            case 12: return ChallengeResultCancelled.j(application);
            case 13: return ChallengeResultCancelled.r0(application);
            case 14: return ChallengeResultCancelled.n(application);
            case 15: return ChallengeResultCancelled.T(application);
            case 16: return ChallengeResultCancelled.o1(application);
            case 17: return ChallengeResultCancelled.Q0(application);
            case 18: return ChallengeResultCancelled.f2(application);
            case 19: return ChallengeResultCancelled.k0(application);
            case 20: return ChallengeResultCancelled.r1(application);
            case 21: return ChallengeResultCancelled.D1(application);
            case 22: return ChallengeResultCancelled.t0(application);
            case 23: return ChallengeResultCancelled.r(application);
            case 24: return ChallengeResultCancelled.K1(application);
            case 25: return ChallengeResultCancelled.A0(application);
            case 26: return ChallengeResultCancelled.E0(application);
            case 27: return ChallengeResultCancelled.V0(application);
            case 28: return ChallengeResultCancelled.k2(application);
            // Index 29 and any unmatched value, negative or above 29, land here instead of
            // throwing, so a wrong index goes unnoticed.
            default: return ChallengeResultCancelled.C1(application);
        }
    }
}
