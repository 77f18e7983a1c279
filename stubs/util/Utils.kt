// Stands for Kotlin's Intrinsics.areEqual and a Flutter plugin's generated error wrapper (wrapFailure).
package util

import android.util.Log

object Utils {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun wrapFailure(error: Throwable): List<Any?> =
        listOf(error.javaClass.simpleName, error.toString(), "Cause: ${error.cause}, Stacktrace: ${Log.getStackTraceString(error)}")
}
