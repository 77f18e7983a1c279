@file:JvmName("Errors")

package app.errors

import android.util.Log
import app.firebase.bridge.PluginException

/** The analytics channel's error reply: [code, message, details] for a [PluginException], else class, text and trace. */
fun wrapError(error: Throwable): List<Any?> =
    if (error is PluginException) {
        listOf(error.code, error.message, null)
    } else {
        listOf(error.javaClass.simpleName, error.toString(), "Cause: ${error.cause}, Stacktrace: ${Log.getStackTraceString(error)}")
    }
