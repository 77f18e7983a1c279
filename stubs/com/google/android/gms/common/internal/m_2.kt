// Stands for the Flutter channel's reply (BasicMessageChannel.Reply), under its R8-renamed name.
package com.google.android.gms.common.internal

fun interface m_2 {
    fun c(reply: Any?)
}
