// Stands for another Flutter plugin's generated error wrapper (wrapError), which knows no error type of this bridge.
package channels

import util.Utils

object ChannelErrors {
    @JvmStatic
    fun wrapError(error: Throwable): List<Any?> = Utils.wrapFailure(error)
}
