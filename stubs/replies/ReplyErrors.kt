// Stands for another Flutter plugin's generated error wrapper (wrapError), which knows no error type of this bridge.
package replies

import util.Utils

object ReplyErrors {
    @JvmStatic
    fun wrapError(error: Throwable): List<Any?> = Utils.wrapFailure(error)
}
