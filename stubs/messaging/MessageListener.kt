// Stands for an unidentified library's message listener.
package messaging

import java.io.Serializable

interface MessageListener {
    fun onMessage(type: Int, serializable: Serializable?)
}
