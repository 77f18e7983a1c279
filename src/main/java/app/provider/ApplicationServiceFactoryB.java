package app.provider;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Same pattern as the other Application factories, with its own table. The index is fixed per
 * instance, and each invoke repeats the call because no result is stored.
 */
public final class ApplicationServiceFactoryB implements Function0<Object> {

    /**
     * Only 0 to 28 select named cases. Their order is the contract with whoever builds these
     * thunks, so cases must not be renumbered.
     */
    public final int index;
    public final Application application;

    public ApplicationServiceFactoryB(Application application, int index) {
        this.index = index;
        // Handed as-is to whichever method the index picks; null is not rejected here.
        this.application = application;
    }

    // Creates the instance selected by index.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return ChallengeResultCancelled.b0(application);
            case 1: return ChallengeResultCancelled.H0(application);
            case 2: return ChallengeResultCancelled.l2(application);
            case 3: return ChallengeResultCancelled.L1(application);
            case 4: return ChallengeResultCancelled.n1(application);
            case 5: return ChallengeResultCancelled.U1(application);
            case 6: return ChallengeResultCancelled.V1(application);
            case 7: return ChallengeResultCancelled.Q1(application);
            case 8: return ChallengeResultCancelled.c1(application);
            case 9: return ChallengeResultCancelled.S1(application);
            case 10: return ChallengeResultCancelled.z0(application);
            case 11: return ChallengeResultCancelled.N(application);
            case 12: return ChallengeResultCancelled.p0(application);
            case 13: return ChallengeResultCancelled.Z1(application);
            case 14: return ChallengeResultCancelled.v1(application);
            case 15: return ChallengeResultCancelled.G0(application);
            case 16: return ChallengeResultCancelled.l(application);
            case 17: return ChallengeResultCancelled.v(application);
            case 18: return ChallengeResultCancelled.h1(application);
            case 19: return ChallengeResultCancelled.F1(application);
            case 20: return ChallengeResultCancelled.K0(application);
            case 21: return ChallengeResultCancelled.Y1(application);
            case 22: return ChallengeResultCancelled.W(application);
            case 23: return ChallengeResultCancelled.q(application);
            case 24: return ChallengeResultCancelled.t(application);
            case 25: return ChallengeResultCancelled.V(application);
            case 26: return ChallengeResultCancelled.g0(application);
            case 27: return ChallengeResultCancelled.y0(application);
            case 28: return ChallengeResultCancelled.e(application);
            // Covers 29 and every out-of-range index, including negatives. A bad index therefore
            // returns this branch's result rather than failing.
            default: return ChallengeResultCancelled.h2(application);
        }
    }
}
