/*
 * Turns an Outcome into a single call on completer.c. invoke casts its argument to Outcome and
 * asks Outcome.exceptionOf for a Throwable in outcome.value. When that Throwable is non-null, a
 * kind-specific wrapping of it goes to completer.c; otherwise completer.c gets the result of
 * SingletonLists.of, built from either the cast value or null. The kind is fixed at construction
 * and picks both branches, so one instance always handles one call shape. Every path returns
 * Unit.INSTANCE to satisfy Function1's return type.
 */
package app.firebase.bridge;

import app.errors.Errors;

import channels.ChannelErrors;

import checkout.model.SessionDTO;

import collections.SingletonLists;

import core.Outcome;
import core.OutcomeFailure;

import data.ResultPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import records.RecordDetails;
import records.RecordEntry;

import replies.ReplyErrors;

import sessions.SessionErrors;

import util.Utils;

// Passes a call's outcome to the completer, either as a wrapped value or as a wrapped error.
// The kind selects the value type and the error wrapper.
public final class ResultCallback implements Function1<Object, Object> {
    /**
     * Selects the error wrapper and value type: 0–9 use Errors.wrapError, 10–16 a_2.B, 17–19
     * ReplyErrors, 20 SessionErrors, 21–22 ChannelErrors, and 23 and above (and any negative
     * value) Utils.wrapFailure.
     */
    public final int kind;
    /**
     * Receives one call to c for each invoke that completes normally: either the wrapped error or
     * the SingletonLists.of result, never both.
     */
    public final com.google.android.gms.common.internal.m_2 completer;

    /**
     * Neither argument is checked. A null completer fails only when invoke reaches completer.c,
     * and an unlisted kind is not rejected but falls into the default branch.
     */
    public ResultCallback(int kind, com.google.android.gms.common.internal.m_2 completer) {
        this.kind = kind;
        this.completer = completer;
    }

    /**
     * result must be an Outcome: any other type throws ClassCastException at the cast, and null
     * throws NullPointerException when outcome.value is read. Both fields are final, so repeated
     * calls keep no state between them.
     */
    @Override
    public final Object invoke(Object result) {
        Outcome outcome = (Outcome) result;
        // Value-carrying kinds cast to a fixed type: 0 and 25 to Long; 8, 22 and default to
        // String; 10, 12 and 21 to Boolean; 17 to RecordEntry; 18 to RecordDetails; 20 to
        // SessionDTO; 28 to ResultPayload. Every other kind passes null to SingletonLists.of and
        // ignores outcome.value, so any value the call produced is dropped.
        switch (this.kind) {
            case 0: {
                // The error branch is taken only when exceptionOf returns non-null; otherwise the
                // success branch reads the same outcome.value.
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    // The OutcomeFailure test yields null instead of casting such a value. Any
                    // other non-Long value throws ClassCastException here. For example, an Integer
                    // 5 fails even though it is numeric, while null passes the cast and yields
                    // SingletonLists.of(null).
                    completer.c(SingletonLists.of((Long) (value instanceof OutcomeFailure ? null : value)));
                }
                // Returning inside each case keeps execution from falling through into the next
                // case.
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    // Kinds 1–7 and 9 share this shape: on success the completer gets the same
                    // SingletonLists.of(null) reply, whatever outcome.value holds.
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    // Kind 8 is the String counterpart of kind 0; a numeric value here throws
                    // ClassCastException rather than being converted to text.
                    completer.c(SingletonLists.of((String) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Errors.wrapError(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    // Kinds 10–16 wrap errors with a_2.B instead of Errors.wrapError.
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    Object value = outcome.value;
                    // Kinds 10 and 12 are the Boolean-carrying kinds in this error-wrapper group;
                    // a null value reaches SingletonLists.of as null, not as false.
                    completer.c(SingletonLists.of((Boolean) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    // Kinds 11 and 13–16 reply with null on success, like kinds 1–7 but with a
                    // different error wrapper.
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    Object value = outcome.value;
                    completer.c(SingletonLists.of((Boolean) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(android.support.v4.media.session.a_2.B(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(ReplyErrors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    // Kind 17 expects a RecordEntry and kind 18 a RecordDetails. Building with the
                    // wrong one of the two throws ClassCastException on the first successful
                    // result, unless one type extends the other.
                    completer.c(SingletonLists.of((RecordEntry) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(ReplyErrors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    completer.c(SingletonLists.of((RecordDetails) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(ReplyErrors.wrapError(error));
                } else {
                    // Kind 19 discards the value, like the other kinds that carry no data.
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    // Kind 20 is the only kind that wraps errors with SessionErrors and the only
                    // one that carries a SessionDTO.
                    completer.c(SessionErrors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    completer.c(SingletonLists.of((SessionDTO) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    // Kinds 21 and 22 share ChannelErrors; 21 carries a Boolean and 22 a String.
                    completer.c(ChannelErrors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    completer.c(SingletonLists.of((Boolean) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(ChannelErrors.wrapError(error));
                } else {
                    Object value = outcome.value;
                    completer.c(SingletonLists.of((String) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    // Utils.wrapFailure wraps errors for kinds 23 to 28, the same wrapper the
                    // default branch uses.
                    completer.c(Utils.wrapFailure(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Utils.wrapFailure(error));
                } else {
                    // Kinds 23, 24, 26 and 27 reply with null on success.
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Utils.wrapFailure(error));
                } else {
                    Object value = outcome.value;
                    // Kind 25 casts to Long like kind 0 and differs only in its error wrapper.
                    completer.c(SingletonLists.of((Long) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Utils.wrapFailure(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Utils.wrapFailure(error));
                } else {
                    completer.c(SingletonLists.of(null));
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Utils.wrapFailure(error));
                } else {
                    Object value = outcome.value;
                    // Kind 28, the highest listed kind, carries a ResultPayload.
                    completer.c(SingletonLists.of((ResultPayload) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
            // Reached by every kind above 28 and by every negative kind, for example 29 or -1.
            // These behave as a String-carrying kind, so an unintended kind here goes unnoticed
            // until a success value that is not a String arrives.
            default: {
                Throwable error = Outcome.exceptionOf(outcome.value);
                if (error != null) {
                    completer.c(Utils.wrapFailure(error));
                } else {
                    Object value = outcome.value;
                    completer.c(SingletonLists.of((String) (value instanceof OutcomeFailure ? null : value)));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
