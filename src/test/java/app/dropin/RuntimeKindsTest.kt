/*
 * Covers DropInCallbackHandler kinds bound to runtime objects: composition reads, state
 * observation, recomposer shutdown, state saving, density and font resolution, data store files
 * and shutdown, set insertion and work dispatch, plus the cancellation lambda. Each block builds a
 * target, invokes a handler once or twice and then reads the target's fields. Apart from the cause
 * exception shared by the two recomposer cases, the blocks share no objects.
 */
package app.dropin

import android.graphics.Typeface
import android.os.CancellationSignal
import app.lambdas.CancellationLambda
import composeruntime.ComposeComposition
import composeruntime.ComposeRecomposer
import composeruntime.RecomposerPhase
import composeruntime.StateWithPolicy
import datastore.DataStoreImpl
import datastore.FileStorageConnection
import datastore.FinalState
import density.ScreenDensity
import filestorage.FileStorage
import fonts.FontFamily
import fonts.FontResolver
import fonts.TypefaceRequestData
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import layoutnode.UiNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saveable.SaveCheck
import saveable.SaveableRegistry
import saveable.ValueSaver
import smallcollections.CompactSet
import snapshots.ScopeMap
import snapshots.StateObserver
import workevents.WorkEvent
import workexec.WorkDispatcher

@RunWith(RobolectricTestRunner::class)
class RuntimeKindsTest {
    @Test
    fun e5_composeRuntimeKinds() {
        val composition = ComposeComposition()
        DropInCallbackHandler(composition, 7).invoke("title")
        // Kind 7 records the read value on the composition.
        assertEquals(listOf<Any?>("title"), composition.reads)

        val map = ScopeMap("scope", 3)
        val observer = StateObserver(map)
        DropInCallbackHandler(observer, 20).invoke("a")
        DropInCallbackHandler(observer, 20).invoke("b")
        // Each read records the map's value 3 for the key read, in the map of the current scope.
        assertEquals(mapOf("a" to 3, "b" to 3), map.currentScopeReads)
        // That current-scope map is the same object stored under "scope".
        assertSame(map.currentScopeReads, map.scopeToValues["scope"])

        val runner = Job()
        var runnerCause: Throwable? = null
        // Keeps the completion cause so the test can see how the runner job ended.
        runner.invokeOnCompletion { runnerCause = it }
        val recomposer = ComposeRecomposer(runner)
        recomposer.workContinuation = "continuation"
        val cause = IllegalStateException("effect failed")
        // With a runner job, the failure cancels the job with a CancellationException wrapping the
        // cause.
        DropInCallbackHandler(recomposer, 6).invoke(cause)
        assertTrue(runnerCause is CancellationException)
        assertSame(cause, runnerCause!!.cause)
        // Shutdown also clears the pending continuation, keeps the cause as the close cause, and
        // moves the state to ShutDown.
        assertNull(recomposer.workContinuation)
        assertSame(cause, recomposer.closeCause)
        assertEquals(RecomposerPhase.ShutDown, recomposer.state.value)

        val alone = ComposeRecomposer(null)
        DropInCallbackHandler(alone, 6).invoke(cause)
        // With no job, the close cause is a new exception with this message, and the original
        // failure becomes its cause.
        assertEquals("Recomposer effect job completed", alone.closeCause!!.message)
        assertSame(cause, alone.closeCause!!.cause)
        assertEquals(RecomposerPhase.ShutDown, alone.state.value)

        val policy = Any()
        // Saving applies the saver to the value, so 42 becomes "saved:42", while the same policy
        // object is kept.
        val saved = DropInCallbackHandler(ValueSaver { "saved:$it" }, 16).invoke(StateWithPolicy(42, policy)) as StateWithPolicy
        assertEquals("saved:42", saved.value)
        assertSame(policy, saved.policy())
        val registry = SaveableRegistry(SaveCheck { it is String })
        // The registry's check decides: the String "s" passes and the Int 1 fails.
        assertEquals(listOf(true, false), listOf("s", 1).map { DropInCallbackHandler(registry, 17).invoke(it) })
        // A registry with no check accepts any value.
        assertEquals(true, DropInCallbackHandler(SaveableRegistry(null), 17).invoke(1))

        val node = UiNode()
        val density = ScreenDensity(2f)
        // Kind 22 sets the density on the node.
        DropInCallbackHandler(node, 22).invoke(density)
        assertSame(density, node.currentDensity)
        assertEquals(112f, DropInCallbackHandler(density, 0).invoke(10))

        val request = TypefaceRequestData(FontFamily("serif"), 700, Typeface.ITALIC, 0, "key")
        val fonts = FontResolver()
        val typeface = DropInCallbackHandler(fonts, 8).invoke(request)
        // The recorded request has its family cleared to null, while weight 700, italic style and
        // the other fields stay.
        assertEquals(request.copy(family = null), fonts.requests.single())
        // The returned typeface equals the default-family italic typeface.
        assertEquals(Typeface.create(null as String?, Typeface.ITALIC), typeface)
    }

    @Test
    fun e6_dataStoreKinds() {
        val file = File("settings.preferences_pb")
        // Kind 15 wraps the same File object and the storage's serializer into a connection.
        val connection = DropInCallbackHandler(FileStorage("serializer"), 15).invoke(file) as FileStorageConnection
        assertSame(file, connection.file)
        assertEquals("serializer", connection.serializer)

        // The lambda creates the connection lazily, only when it is first read.
        val failed = DataStoreImpl { FileStorageConnection(null, file) }
        val error = IOException("disk gone")
        DropInCallbackHandler(failed, 14).invoke(error)
        // An IOException moves the store to a FinalState holding that exception.
        assertSame(error, (failed.state.current as FinalState).finalException)
        // The lazy connection is never created on this path.
        assertFalse(failed.connection.isInitialized())

        val open = DataStoreImpl { FileStorageConnection(null, file) }
        // Reading connection.value forces the connection to open before shutdown.
        val opened = open.connection.value as FileStorageConnection
        DropInCallbackHandler(open, 14).invoke(null)
        // A null cause clears the state and closes the connection that was already open.
        assertNull(open.state.current)
        assertTrue(opened.isClosed)
    }

    @Test
    fun e8_addsToSetAndQueuesWorkEvent() {
        val set = CompactSet<Any>()
        DropInCallbackHandler(set, 23).invoke("x")
        assertEquals(setOf("x"), set)

        val queued = ArrayList<Runnable>()
        val delivered = ArrayList<WorkEvent>()
        // The first lambda receives runnables to run later; the second receives delivered events.
        val dispatcher = WorkDispatcher({ queued.add(it) }) { delivered.add(it) }
        val event = WorkEvent("sync")
        DropInCallbackHandler(dispatcher, 3).invoke(event)
        // Delivery is deferred: nothing arrives until the queued runnable runs.
        assertTrue(delivered.isEmpty())
        queued.single().run()
        assertEquals(listOf(event), delivered)
    }

    @Test(expected = NullPointerException::class)
    fun nullElementIsRefused() {
        // A null element is rejected with NullPointerException.
        DropInCallbackHandler(CompactSet<Any>(), 23).invoke(null)
    }

    @Test
    fun e9_runsCallbackUnlessCancelled() {
        var runs = 0
        // A null signal counts as not cancelled, so the callback runs; only the cancelled signal
        // skips it, giving 2 runs.
        CancellationLambda.invoke(null) { runs++ }
        CancellationLambda.invoke(CancellationSignal()) { runs++ }
        CancellationLambda.invoke(CancellationSignal().apply { cancel() }) { runs++ }
        assertEquals(2, runs)
    }
}
