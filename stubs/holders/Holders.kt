// Stands for androidx.paging's buffer of page events in front of its event store.
package holders

class EventBuffer(val store: Any)
