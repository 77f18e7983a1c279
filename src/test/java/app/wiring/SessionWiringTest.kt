/*
 * Checks session wiring under Robolectric: ProviderFactory case 0 builds a file-backed store from
 * context, coroutine-context and serializer providers, and case 1 builds a component holding a
 * coroutine context, a logger and that store. Data written through one store is read back by a
 * store built afresh over the same file, and unreadable file contents give way to a new session
 * that is also written to the file. ProcessUtils turns ActivityManager's process list into
 * ProcessInfo values and keeps two shared executors.
 */
package app.wiring

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionWiringTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun f9_buildsTheSessionStoreFromItsProvidersAndFindsProcesses() {
        val serializer = SessionDataSerializer()
        // With nothing stored yet the first read holds a session with index 0.
        val store = ProviderFactory({ app }, { EmptyCoroutineContext }, { serializer }, 0).get() as U2.i_2
        val first = store.data() as SessionData
        assertEquals(0, first.sessionDetails.sessionIndex)
        store.updateData { (it as SessionData).copy(backgroundTime = 99L, processDataMap = mapOf("p" to "1")) }
        // A second store over the same file sees the update, so the change reached the file rather
        // than staying in memory.
        val reopened = ProviderFactory({ app }, { EmptyCoroutineContext }, { serializer }, 0).get() as U2.i_2
        assertEquals(first.copy(backgroundTime = 99L, processDataMap = mapOf("p" to "1")), reopened.data())

        val logger = EventLogger {}
        val component = ProviderFactory({ EmptyCoroutineContext }, { logger }, { store }, 1).get() as Df.r_2
        assertEquals(listOf(EmptyCoroutineContext, logger, store), listOf(component.context, component.logger, component.dataStore))

        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        fun info(pid: Int, uid: Int, name: String, importance: Int) = ActivityManager.RunningAppProcessInfo().also {
            it.pid = pid; it.uid = uid; it.processName = name; it.importance = importance
        }
        val uid = app.applicationInfo.uid
        val main = app.applicationInfo.processName
        // This process, a ":remote" process with the same uid, and a process with another uid.
        shadowOf(am).setProcesses(listOf(
            info(Process.myPid(), uid, main, 100), info(4242, uid, "$main:remote", 200), info(7, uid + 1, "other", 100),
        ))
        val mine = ProcessInfo(Process.myPid(), 100, main, true)
        // Only same-uid processes are listed; the last field is true only for the entry with this
        // process's pid and name.
        assertEquals(listOf(mine, ProcessInfo(4242, 200, "$main:remote", false)), ProcessUtils.getRunningProcesses(app))
        assertEquals(mine, ProcessUtils.getCurrentProcess(app))
    }

    @Test
    fun corruptSessionDataIsReplacedByAFreshSession() {
        val serializer = SessionDataSerializer()
        // Case 1 gives the file the store reads, so garbage can be written there before the store
        // opens it.
        val file = SessionDataFileProducer(app, 1).invoke()
        file.parentFile!!.mkdirs()
        file.writeText("{not json")
        val store = ProviderFactory({ app }, { EmptyCoroutineContext }, { serializer }, 0).get() as U2.i_2
        val fresh = store.data() as SessionData
        // The broken contents are not parsed; the store starts a fresh session with index 0 and no
        // background time or process map.
        assertEquals(listOf(0, null, null), listOf(fresh.sessionDetails.sessionIndex, fresh.backgroundTime, fresh.processDataMap))
        // The fresh session was also written to the file, replacing the bad text.
        assertEquals(fresh, file.inputStream().use(serializer::readFrom))
        val next = serializer.generator.generateNewSession(fresh.sessionDetails)
        // A new session raises the index from 0 to 1, keeps the first session id and gets a new
        // session id.
        assertEquals(listOf(1, fresh.sessionDetails.firstSessionId), listOf(next.sessionIndex, next.firstSessionId))
        assertNotEquals(fresh.sessionDetails.sessionId, next.sessionId)
    }

    @Test
    fun aProcessMissingFromTheListGetsAPlaceholder() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(emptyList())
        // When this process is absent from the list, a placeholder with importance 0, the process
        // name from Process and false is returned.
        assertEquals(ProcessInfo(Process.myPid(), 0, Process.myProcessName(), false), ProcessUtils.getCurrentProcess(app))
        val executor = ProcessUtils.primaryExecutor
        var ran = false
        executor.execute { ran = true }
        // The task has already run when execute returns, and the two executors carry ids 1 and 2.
        assertEquals(listOf(true, 1, 2), listOf(ran, executor.id, ProcessUtils.secondaryExecutor.id))
        // Repeated access returns the same executor instance.
        assertSame(executor, ProcessUtils.primaryExecutor)
    }
}
