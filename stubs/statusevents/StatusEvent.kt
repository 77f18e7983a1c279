// Stands for a status event carrying a message.
package statusevents

class StatusEvent(val message: String)
