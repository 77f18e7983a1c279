package app.messaging

import com.google.android.gms.common.internal.m_2

/** Handles one message arriving on a channel and answers it through [reply]. */
interface ChannelMessageHandler {
    fun onMessage(message: Any?, reply: m_2)
}
