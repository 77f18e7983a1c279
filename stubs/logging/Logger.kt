// Stands for the checkout SDK's logger and its levels; messages go to android.util.Log.
package logging

import android.util.Log

enum class LogLevel(val priority: Int) { VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), ERROR(Log.ERROR) }

class Logger(var level: LogLevel) {
    fun isLoggable(level: LogLevel) = level.priority >= this.level.priority

    fun log(level: LogLevel, tag: String, message: String, error: Throwable?) {
        Log.println(level.priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }

    companion object {
        @JvmStatic
        var logger = Logger(LogLevel.ERROR)
    }
}
