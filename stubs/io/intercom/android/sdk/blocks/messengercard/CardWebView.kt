// Stands for the Intercom SDK's messenger card web view; a(view, event) hands the event to the view.
package io.intercom.android.sdk.blocks.messengercard

import io.intercom.android.sdk.m5.data.IntercomEvent

open class CardWebView {
    val events = ArrayList<IntercomEvent>()

    companion object {
        @JvmStatic
        fun a(view: CardWebView, event: IntercomEvent) {
            view.events += event
        }
    }
}
