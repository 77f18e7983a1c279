package app.wiring

import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * An executor tagged by [id] that runs each task at once on the calling thread; its companion
 * builds the file-backed session data store.
 */
class SessionRepository(val id: Int) : Executor {
    override fun execute(command: Runnable) = command.run()

    companion object {
        fun create(serializer: SessionDataSerializer, corruptionHandler: lg.g_2, scope: CoroutineScope, produceFile: () -> File): U2.i_2 =
            SessionFileStore(serializer, corruptionHandler, scope, lazy(produceFile))
    }
}

/**
 * Keeps one [SessionData] in a file and in memory, as DataStore does: the first read loads it (or
 * the default), later reads see the last value; reads and writes run in [scope]'s context, one at a time.
 */
private class SessionFileStore(
    private val serializer: SessionDataSerializer,
    private val corruptionHandler: lg.g_2,
    private val scope: CoroutineScope,
    private val file: Lazy<File>,
) : U2.i_2 {
    private val lock = Any()
    private var current: SessionData? = null

    override fun data(): Any? = inScope { read() }

    override fun updateData(transform: (Any?) -> Any?): Any? = inScope {
        (transform(read()) as SessionData).also(::write)
    }

    private fun <T> inScope(block: () -> T): T = runBlocking(scope.coroutineContext) { synchronized(lock, block) }

    private fun read(): SessionData = current ?: load().also { current = it }

    private fun load(): SessionData {
        if (!file.value.exists()) return serializer.defaultValue
        return try {
            file.value.inputStream().use(serializer::readFrom)
        } catch (e: U2.b_2) {
            (corruptionHandler.handleCorruption(e) as SessionData).also(::write)
        }
    }

    private fun write(data: SessionData) {
        current = data
        file.value.parentFile?.mkdirs()
        file.value.outputStream().use { serializer.writeTo(data, it) }
    }
}
