// Stands for the minified Channel() factory of kotlinx.coroutines.channels.
package Ab

import kotlinx.coroutines.channels.Channel

object l_2 {
    @JvmStatic
    fun d(): Fi.k = Channel(Channel.BUFFERED)
}
