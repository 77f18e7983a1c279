// Stands for AndroidX DataStore: the store's state, its final state and storage connections.
package datastore

import java.io.File

class FinalState(val finalException: Throwable)

class DataState {
    var current: Any? = null

    fun update(newState: Any?) {
        current = newState
    }
}

interface StorageConnection<T> {
    fun close()
}

class FileStorageConnection(val serializer: Any?, val file: File) : StorageConnection<Any?> {
    var isClosed = false

    override fun close() {
        isClosed = true
    }
}

class DataStoreImpl(openConnection: () -> StorageConnection<*>) {
    val state = DataState()
    val connection: Lazy<StorageConnection<*>> = lazy(openConnection)
}
