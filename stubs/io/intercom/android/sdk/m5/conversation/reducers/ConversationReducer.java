// Stand-in for the Intercom SDK's conversation reducers (minified static factories).
package io.intercom.android.sdk.m5.conversation.reducers;

public final class ConversationReducer {
    public final String kind;

    private ConversationReducer(String kind) {
        this.kind = kind;
    }

    public static Object a() {
        return new ConversationReducer("a");
    }

    public static Object b() {
        return new ConversationReducer("b");
    }
}
