// Stand-in for the Intercom SDK's home reducer (minified static factory).
package io.intercom.android.sdk.m5.home.reducers;

public final class HomeReducer {
    public static Object a() {
        return new HomeReducer();
    }
}
