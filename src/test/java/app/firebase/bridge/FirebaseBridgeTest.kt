/*
 * Drives the Firebase bridge the way the Flutter host would, under Robolectric. Messages go
 * through FirebaseApiHandler by numeric id, and each reply is checked against the state of the
 * plugin's analytics object. ResultCallback, TaskCompleter and BackgroundAction are also run
 * directly, chosen by kind. JUnit builds a new test object for each test, so plugin and core are
 * fresh per test. Within one test, though, earlier send calls change state that later assertions
 * read back. send also counts the tasks finished on FlutterFirebasePlugin's cached pool, to show
 * which ids run their work off the calling thread.
 */
package app.firebase.bridge

import app.camera.CameraNotActiveException
import app.cameracontrol.CameraModeControl
import app.cameracontrol.SessionControl
import app.futures.FutureCompleter
import app.prefs.PreferencesProvider
import android.app.NotificationManager
import checkout.model.SessionDTO
import com.google.android.gms.tasks.TaskCompletionSource
import core.Outcome
import core.OutcomeFailure
import crash.CrashReporter
import io.intercom.android.nexus.NexusConfig
import io.intercom.android.sdk.NexusWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reports.ReportController
import java.util.concurrent.ExecutionException
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FirebaseBridgeTest {
    private val plugin = FirebasePlugin()
    private val core = plugin.analytics.a

    /** Does the Flutter host's part: sends one message, waits for the reply, and counts the tasks it queued on the plugin pool. */
    private fun send(id: Int, vararg args: Any?): Pair<List<*>, Long> {
        // The cast assumes the shared pool is a ThreadPoolExecutor, which gives the
        // completedTaskCount and activeCount read below.
        val pool = FlutterFirebasePlugin.cachedThreadPool as ThreadPoolExecutor
        // This is a snapshot taken before sending. The difference afterwards is the number of
        // tasks this call ran on the pool, for example 1 for id 0 and 0 for id 3, which replies at
        // once.
        val done = pool.completedTaskCount
        val replies = LinkedBlockingQueue<List<*>>()
        FirebaseApiHandler(plugin, id).onMessage(args.toList()) { replies.add(it as List<*>) }
        // It waits at most five seconds. If no reply arrives, poll returns null and the !! fails
        // the test instead of hanging it.
        val reply = replies.poll(5, TimeUnit.SECONDS)!!
        // The reply can be posted before the pool worker has finished, so this spins until no task
        // is active. Without it, completedTaskCount could miss the task that just ran.
        while (pool.activeCount > 0) Thread.sleep(1)
        return reply to pool.completedTaskCount - done
    }

    /**
     * Builds a ResultCallback of the given kind whose reply sink appends to a list, runs the
     * action on it and returns every reply collected. Tests can then check that exactly one reply
     * was sent.
     */
    private fun replies(callback: (ResultCallback) -> Unit, kind: Int): List<Any?> =
        ArrayList<Any?>().also { sent -> callback(ResultCallback(kind) { sent.add(it) }) }

    @Test
    fun a2_handlerAnswersEveryCallThroughThePluginPool() {
        assertEquals(listOf(core.appInstanceId()) to 1L, send(0))
        assertEquals(listOf(core.sessionId()), send(1).first)
        // The session id reply is a Long.
        assertTrue(send(1).first[0] is Long)
        // Id 3 answers with the three-element error list of code, message and null details,
        // without queueing anything, hence 0 tasks.
        assertEquals(listOf("unimplemented", "initiateOnDeviceConversionMeasurement is only available on iOS.", null) to 0L, send(3, mapOf("email" to "a@b")))
        // The map sent with id 10 reappears merged into the next event's parameters: value 3 plus
        // app demo gives the map asserted on core.events.
        assertEquals(listOf(null), send(10, mapOf("app" to "demo")).first)
        assertEquals(listOf(null), send(2, mapOf("eventName" to "purchase", "parameters" to mapOf("value" to 3))).first)
        assertEquals(listOf("purchase" to mapOf("app" to "demo", "value" to 3)), core.events)
        send(4, "user-1")
        send(5, "tier", "gold")
        send(8, 60_000L)
        // The null ad_storage entry is dropped, and only analytics_storage reaches core.consent,
        // as the assertion below shows.
        send(9, mapOf("analytics_storage" to false, "ad_storage" to null))
        assertEquals(listOf("user-1", mapOf("tier" to "gold"), 60_000L, mapOf("analytics_storage" to false)),
            listOf(core.userId, core.userProperties, core.sessionTimeoutMillis, core.consent))
        // Id 7 clears the user id, the user properties and the recorded events, as the next
        // assertion checks.
        assertEquals(listOf(null), send(7).first)
        assertEquals(listOf(null, emptyMap<String, String?>(), emptyList<Any>()), listOf(core.userId, core.userProperties, core.events))
        // After id 6 turns collection off, the session id request (id 1) replies with null.
        send(6, false)
        assertFalse(core.collectionEnabled)
        assertEquals(listOf(null), send(1).first)
    }

    @Test
    fun failedTaskRepliesWrappedErrorAndBadArgumentsThrowBeforeQueueing() {
        // A null parameters map makes the queued task fail. The reply is the three-element error
        // list, whose code is the exception's simple class name.
        val reply = send(2, mapOf("parameters" to null)).first
        assertEquals("NullPointerException", reply[0])
        assertEquals(3, reply.size)
        // Id 8 expects a Long. An Int argument throws ClassCastException from onMessage itself,
        // before anything is queued or replied.
        val thrown = runCatching { FirebaseApiHandler(plugin, 8).onMessage(listOf(5)) { error("no reply expected") } }.exceptionOrNull()
        assertTrue(thrown is ClassCastException)
    }

    @Test
    fun a3_resultCallbackSendsOneReplyCastByKindOrWrappedByFamily() {
        val session = SessionDTO("s", "d", "[]")
        // Each kind casts the success value to its expected type and replies with a one-element
        // list; for example, kind 0 with 5L gives [5].
        assertEquals(listOf(listOf(5L)), replies({ it.invoke(Outcome(5L)) }, 0))
        assertEquals(listOf(listOf("id")), replies({ it.invoke(Outcome("id")) }, 8))
        // Kind 1 replies with null whatever the value is.
        assertEquals(listOf(listOf(null)), replies({ it.invoke(Outcome("dropped")) }, 1))
        assertEquals(listOf(listOf(true)), replies({ it.invoke(Outcome(true)) }, 12))
        assertEquals(listOf(listOf(session)), replies({ it.invoke(Outcome(session)) }, 20))
        // The unknown kind 99 passes the value through unchanged.
        assertEquals(listOf(listOf("x")), replies({ it.invoke(Outcome("x")) }, 99))
        val error = OutcomeFailure(PluginException("denied", "no consent"))
        // For kind 9, a PluginException keeps its own code and message, with null details.
        assertEquals(listOf(listOf("denied", "no consent", null)), replies({ it.invoke(Outcome(error)) }, 9))
        // For these kinds the error is wrapped by class instead: the code is the exception's
        // simple name and the message its toString. Exactly one reply is still sent.
        for (kind in listOf(10, 17, 20, 21, 23, -1)) {
            val sent = replies({ it.invoke(Outcome(error)) }, kind)
            assertEquals(1, sent.size)
            assertEquals(listOf("PluginException", "app.firebase.bridge.PluginException: no consent"), (sent[0] as List<*>).take(2))
        }
    }

    @Test
    fun resultCallbackWithValueOfWrongKindThrowsWithoutReply() {
        val sent = ArrayList<Any?>()
        // The cast fails inside invoke before the reply sink is reached, so nothing is sent.
        val thrown = runCatching { ResultCallback(0) { sent.add(it) }.invoke(Outcome("not a long")) }.exceptionOrNull()
        assertTrue(thrown is ClassCastException)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun a4_taskCompleterCompletesByKind() {
        // Runs a TaskCompleter on the calling thread, then reads the task's result. Reading result
        // relies on run having completed the source.
        fun complete(kind: Int): Any? = TaskCompletionSource<Any?>().also { TaskCompleter(kind, it).run() }.task.result
        // Kind 0 completes with an empty map, and kinds 1 to 3 complete with null.
        assertEquals(HashMap<Any, Any>(), complete(0))
        assertNull(complete(1))
        assertNull(complete(2))
        assertNull(complete(3))
        for ((kind, send) in listOf(4 to false, 7 to true)) {
            // A new ReportController is installed on the crash reporter singleton in each
            // iteration, so each kind's decision is read from its own task: kind 4 gives false and
            // kind 7 gives true.
            val controller = ReportController().also { CrashReporter.getInstance().core.controller = it }
            assertNull(complete(kind))
            assertEquals(send, controller.reportDecision.task.result)
        }
    }

    @Test
    fun a5_backgroundActionsById() {
        val source = TaskCompletionSource<Any?>()
        // Action 0 with false turns analytics collection off on the plugin and completes the
        // source.
        BackgroundAction(0, plugin, source, false).run()
        assertFalse(core.collectionEnabled)
        assertTrue(source.task.isSuccessful)

        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Action 1 with true sets the notification delegate and records the initialized flag in
        // preferences. With false, it clears the delegate and still completes its source.
        BackgroundAction(1, context, TaskCompletionSource<Any?>(), true).run()
        assertEquals("com.google.android.gms", manager.notificationDelegate)
        assertTrue(PreferencesProvider.getPreferences(context).getBoolean("proxy_notification_initialized", false))
        val cleared = TaskCompletionSource<Any?>()
        BackgroundAction(1, context, cleared, false).run()
        assertNull(manager.notificationDelegate)
        assertTrue(cleared.task.isSuccessful)

        val wrapper = NexusWrapper()
        val config = NexusConfig(listOf("wss://127.0.0.1:1"))
        // This three-argument form stores the config on the wrapper and turns presence sending on.
        BackgroundAction(wrapper, config, true).run()
        assertSame(config, wrapper.config)
        assertTrue(wrapper.sendsPresence)

        val camera = CameraModeControl(SessionControl(), active = true)
        val done = FutureCompleter()
        // Action 3 enables the camera at once, but completes the future only after the session
        // control reports an applied session.
        BackgroundAction(3, camera, done, true).run()
        assertTrue(camera.enabled)
        assertFalse(done.future.isDone)
        camera.control.onSessionApplied(1)
        assertNull(done.future.get())

        // With the camera inactive, enabled ends false and the future fails with
        // CameraNotActiveException wrapped in ExecutionException.
        camera.active = false
        val refused = FutureCompleter()
        BackgroundAction(3, camera, refused, false).run()
        assertFalse(camera.enabled)
        val cause = runCatching { refused.future.get() }.exceptionOrNull() as ExecutionException
        assertTrue(cause.cause is CameraNotActiveException)
    }

    @Test
    fun a6_valueTypesAndDefaults() {
        // AnalyticsEvent compares by name and parameters, hashes consistently with that, is never
        // equal to a plain string and prints in data-class form.
        val event = AnalyticsEvent("purchase", mapOf("value" to 3))
        assertEquals(event, AnalyticsEvent("purchase", mapOf("value" to 3)))
        assertEquals(event.hashCode(), AnalyticsEvent("purchase", mapOf("value" to 3)).hashCode())
        assertFalse(event == AnalyticsEvent("purchase", mapOf("value" to 4)))
        assertFalse(event.equals("purchase"))
        assertEquals("AnalyticsEvent(name=purchase, parameters={value=3})", event.toString())
        val error = PluginException("unimplemented", "iOS only")
        assertEquals(listOf("unimplemented", "iOS only"), listOf(error.code, error.message))
        // Defaults.fallback is the DefaultsCompanion object itself.
        assertSame(DefaultsCompanion, Defaults.fallback)
    }
}
