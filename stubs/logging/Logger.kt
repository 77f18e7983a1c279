// Stands for the payment SDK's logger: a level filter over android.util.Log.
package logging

import android.util.Log

enum class LogLevel(val priority: Int) { VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), NONE(Int.MAX_VALUE) }

class Logger(var minLevel: LogLevel) {
    fun isLoggable(level: LogLevel) = level.priority >= minLevel.priority

    fun log(level: LogLevel, tag: String, message: String, error: Throwable?) {
        Log.println(level.priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }

    companion object {
        @JvmStatic
        val logger = Logger(LogLevel.NONE)
    }
}
