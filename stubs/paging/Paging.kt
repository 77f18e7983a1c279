// Stands for androidx.paging: cached page-event flows, page events and load types.
package paging

class PagingCache(val controller: Controller) {
    class Controller(val buffer: Any)
}

class EventStore {
    val events = ArrayDeque<PageEvent>()

    fun asEvents(): List<PageEvent> = events.toList()
}

open class PageEvent

class InsertEvent(val loadKind: LoadKind) : PageEvent()

enum class LoadKind { REFRESH, PREPEND, APPEND }
