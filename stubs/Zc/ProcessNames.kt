// Stands for Play services' ProcessUtils (minified): the process name from /proc.
package Zc

import java.io.File

object c_2 {
    fun d(): String? = runCatching { File("/proc/self/cmdline").readText().substringBefore('\u0000').trim() }
        .getOrNull()?.ifEmpty { null }
}
