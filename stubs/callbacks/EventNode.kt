// Stands for a Compose input node that passes each event to its handler.
package callbacks

class EventData(val value: Any?)

class EventNode(val handler: (EventData) -> Unit)
