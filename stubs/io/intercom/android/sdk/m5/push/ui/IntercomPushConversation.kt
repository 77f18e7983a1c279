// Stands for the Intercom SDK's push conversation.
package io.intercom.android.sdk.m5.push.ui

class IntercomPushConversation(val conversationId: String)
