// Stands for the Intercom SDK's push notification handler; b tells whether two push conversations are the same one.
package io.intercom.android.sdk.m5.push

import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation

object IntercomNotificationHandler {
    @JvmStatic
    fun b(first: IntercomPushConversation, second: IntercomPushConversation): Any? = first.conversationId == second.conversationId
}
