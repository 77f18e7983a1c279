// Stands for a status relay that passes events on as messages.
package relay

import statusevents.StatusEvent

open class EventRelay {
    open fun handleMessage(message: String) {}

    companion object {
        @JvmStatic
        fun handle(relay: EventRelay, event: StatusEvent) = relay.handleMessage(event.message)
    }
}
