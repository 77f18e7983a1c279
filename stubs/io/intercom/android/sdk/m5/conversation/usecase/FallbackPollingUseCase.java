// Stand-in for the Intercom SDK's conversation fallback-polling use case (minified static factory).
package io.intercom.android.sdk.m5.conversation.usecase;

public final class FallbackPollingUseCase {
    public static Object a() {
        return new FallbackPollingUseCase();
    }
}
