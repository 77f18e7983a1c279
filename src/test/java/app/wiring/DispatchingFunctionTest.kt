/*
 * Exercises DispatchingFunction, a one-argument function whose case number picks the operation
 * applied to the receiver it was built with; the run helper builds one and invokes it once. The
 * tests group cases by area: mapping back-stack entries and restoring a controller's saved state,
 * pruning a dated preference store, logging failures with a label, building and rendering
 * descriptors, rendering self-references and type projections, and a set of small forwarding
 * calls. Two other constructors also appear, one taking two objects and one taking only a lambda.
 */
package app.wiring

import android.os.Bundle
import com.adyen.checkout.flutter.dropIn.session.SessionDropInService
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import kotlin.reflect.KTypeProjection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DispatchingFunctionTest {
    /**
     * Builds a fresh function for each call, so no state carries over between calls except through
     * the receiver.
     */
    private fun run(receiver: Any?, case: Int, p1: Any?) = DispatchingFunction(receiver, case).invoke(p1)

    @Test
    fun f8_mapsBackStackEntriesAndRestoresTheController() {
        // The navigator's c keeps id 1 as it is, swaps id 3 for target and returns null for any
        // other id.
        val same = y4.u_2(1)
        val target = object : y4.u_2(2) {
            override fun b(args: Bundle?) = Bundle(args).apply { putString("default", "d") }
        }
        val navigator = object : y4.M_2(y4.NavigatorState()) {
            override fun c(destination: y4.u_2) = when (destination.id) { 1 -> destination; 3 -> target; else -> null }
        }
        val args = Bundle().apply { putInt("n", 5) }
        val entry = y4.j_2(same, y4.EntryArguments(args))
        // Built from the navigator and a second object instead of a case number.
        val map = DispatchingFunction(navigator, y4.B_2())
        // An entry whose destination c returns unchanged comes back as the very same entry object,
        // not a copy.
        assertSame(entry, map(entry))
        // Id 3 is replaced by target, whose b builds the new arguments, so the result holds the
        // original n of 5 plus the added default "d".
        val moved = map(y4.j_2(y4.u_2(3), y4.EntryArguments(args))) as y4.j_2
        assertSame(target, moved.b)
        assertEquals(listOf(5, "d"), moved.h.a()!!.let { listOf(it.getInt("n"), it.getString("default")) })
        // When c returns null, or the entry has no destination at all, the mapping returns null.
        assertNull(map(y4.j_2(y4.u_2(4), y4.EntryArguments(args))))
        assertNull(map(y4.j_2(null, y4.EntryArguments(args))))

        val ctx = RuntimeEnvironment.getApplication()
        // Every key case 20 reads starts with this prefix.
        val k = "android-support-nav:controller:"
        // Two back-stack bundles pair with destination ids 7 and 9 and ids "a" and "" by position;
        // only state "a" has its own backStackStates list.
        val saved = Bundle().apply {
            putBundle(k + "navigatorState", Bundle().apply { putString("s", "v") })
            putParcelableArrayList(k + "backStack", arrayListOf(Bundle(), Bundle()))
            putIntArray(k + "backStackDestIds", intArrayOf(7, 9))
            putStringArrayList(k + "backStackIds", arrayListOf("a", ""))
            putStringArrayList(k + "backStackStates", arrayListOf("a", "gone"))
            putParcelableArrayList(k + "backStackStates:a", arrayListOf(Bundle().apply { putInt("i", 1) }, Bundle().apply { putInt("i", 2) }))
            putBoolean(k + "deepLinkHandled", true)
        }
        // Case 20 builds a controller from the context and restores it from the bundle.
        val controller = run(ctx, 20, saved) as Zd.NavController
        assertEquals("v", controller.b.d!!.getString("s"))
        assertEquals(2, controller.b.e!!.size)
        // The empty id paired with 9 is stored as null.
        assertEquals(mapOf(7 to "a", 9 to null), controller.b.l)
        // "gone" is listed but has no backStackStates:gone list, and it is absent from the
        // restored map.
        assertEquals(listOf("a"), controller.b.m.keys.toList())
        assertEquals(listOf(1, 2), controller.b.m["a"]!!.map { it.bundle.getInt("i") })
        assertTrue(controller.e)
        // With no bundle the restore is skipped and e stays false.
        assertEquals(false, (run(ctx, 20, null) as Zd.NavController).e)
        // Here backStackIds is a single string instead of a string list, and the restore fails
        // with IllegalArgumentException.
        val broken = Bundle().apply { putIntArray(k + "backStackDestIds", intArrayOf(1)); putString(k + "backStackIds", "x") }
        assertTrue(runCatching { run(ctx, 20, broken) }.exceptionOrNull() is IllegalArgumentException)

        val holder = kotlin.jvm.internal.D_2()
        // While holder.a is unset, case 18 returns true for "id".
        assertEquals(true, run(holder, 18, "id"))
        holder.a = Bundle().apply { putString("id", "1") }
        // Once a holds id "1", case 18 returns false for that key and true for a key it lacks.
        assertEquals(listOf(false, true), listOf(run(holder, 18, "id"), run(holder, 18, "other")))
    }

    @Test
    fun heartbeatStoreKeepsOnlyTodayAndCounts() {
        val storage = kf.h_2()
        // The string b produces for the current time, used as today's value in the sets below.
        val today = storage.b(System.currentTimeMillis())
        val other = Z2.e_2<Any>("other")
        // Key a mixes today with an old date, key b holds only the old date, and other is not a
        // set at all.
        val prefs = Z2.b_2(mapOf(Z2.e_2<Any>("a") to setOf(today, "2001-01-01"), Z2.e_2<Any>("b") to setOf("2001-01-01"), other to 5))
        assertNull(run(storage, 16, prefs))
        // Case 16 strips the old dates, drops the now-empty set b, leaves other alone and writes c
        // as 1 with one value kept.
        assertEquals(mapOf(Z2.e_2<Any>("a") to setOf(today), other to 5, kf.h_2.c to 1L), prefs.a())
        val stale = Z2.b_2(mapOf(Z2.e_2<Any>("b") to setOf("2001-01-01"), kf.h_2.c to 3L))
        run(storage, 16, stale)
        // With no value for today left anywhere, both the emptied set and the c key are removed,
        // leaving an empty map.
        assertEquals(emptyMap<Any, Any>(), stale.a())
    }

    @Test
    fun cameraRepliesLogOnlyFailuresWithTheirLabel() {
        // Clearing first means only this test's log lines are counted.
        ShadowLog.clear()
        val failure = IllegalStateException("boom")
        val cases = mapOf(21 to zg.a_2(), 22 to zg.H_2(), 23 to zg.a_2(), 24 to zg.a_2(), 25 to zg.a_2())
        // Each case gets a failed reply, which returns null, and then a successful one; only the
        // failures must produce log lines.
        cases.forEach { (case, host) -> assertNull(run(host, case, zg.H0_2(failure))); run(host, case, zg.H0_2(null)) }
        val logged = ShadowLog.getLogsForTag("CameraXPlugin")
        // One line per case, in case order, each its label followed by " failed".
        assertEquals(
            listOf("Analyzer.analyze", "DeviceOrientationManager.onDeviceOrientationChanged", "Observer.onChanged",
                "SystemServicesManager.onCameraError", "VideoRecordEventListener.onEvent").map { "$it failed" },
            logged.map { it.msg },
        )
        // The logged throwable is the same instance that was passed in, not a wrapper.
        assertTrue(logged.all { it.throwable === failure })
    }

    @Test
    fun descriptorsAreBuiltAndRendered() {
        val poly = Si.a_2("kotlinx.serialization.Polymorphic")
        // Case 4 adds a "type" element described as kotlin.String and a "value" element rendered
        // with the base class's simple name, here Number.
        run(Qi.d_2(Qi.BaseClass(Number::class.java)), 4, poly)
        assertEquals(listOf("type", "value"), poly.elementNames)
        assertEquals(listOf("kotlin.String", "kotlinx.serialization.Polymorphic<Number>"), poly.elementDescriptors.map { it.a() })
        val triple = Si.a_2("kotlin.Triple")
        val s = { n: String -> Ui.Serializer(Si.g_2(n)) }
        // Case 8 names the elements first, second and third and takes each descriptor from the
        // matching serializer.
        run(Ui.l0_2(s("A"), s("B"), s("C")), 8, triple)
        assertEquals(listOf("first", "second", "third"), triple.elementNames)
        assertEquals(listOf("A", "B", "C"), triple.elementDescriptors.map { it.a() })
        val obj = Si.a_2("Obj").apply { b = listOf(Deprecated("x")) }
        // Case 6 replaces the descriptor's annotations with an empty list, dropping the Deprecated
        // set above.
        run(Ui.V_2("Obj"), 6, obj)
        assertEquals(emptyList<Annotation>(), obj.b)

        val plain = Si.h_2("P", arrayOf("x", "y"), arrayOf(Si.g_2("kotlin.Int"), Si.g_2("kotlin.Long")))
        // Cases 5 and 7 render the element at the given index as "name: serial name", so index 1
        // of plain gives y with kotlin.Long.
        assertEquals("y: kotlin.Long", run(plain, 5, 1))
        val generated = Ui.Y_2("G", arrayOf("id"), arrayOf(Si.g_2("kotlin.String")))
        assertEquals("id: kotlin.String", run(generated, 7, 0))
    }

    @Test
    fun renderersPrintSelfReferencesAndProjections() {
        val list = object : AbstractCollection<Any?>() {
            override val size = 1
            override fun iterator() = listOf<Any?>(this).iterator()
        }
        // An element that is the collection itself renders as "(this Collection)"; any other
        // element renders with toString, as 7 does.
        assertEquals(listOf("(this Collection)", "7"), listOf(run(list, 10, list), run(list, 10, 7)))
        val map = object : AbstractMap<Any?, Any?>() { override val entries get() = emptySet<Map.Entry<Any?, Any?>>() }
        // The same rule holds for a map entry whose key is the map: "(this Map)" then "=" and the
        // value.
        assertEquals("(this Map)=1", run(map, 11, java.util.AbstractMap.SimpleEntry<Any?, Any?>(map, 1)))

        val string = kotlin.jvm.internal.L_2(String::class, emptyList(), false)
        val type = kotlin.jvm.internal.L_2(
            Map::class,
            listOf(KTypeProjection.invariant(string), KTypeProjection.contravariant(string), KTypeProjection.covariant(string), KTypeProjection.STAR),
            true,
        )
        // The type prints Java class names, "in" and "out" for variance, "*" for a star projection
        // and a trailing "?" because it is nullable.
        assertEquals("java.util.Map<java.lang.String, in java.lang.String, out java.lang.String, *>?", type.toString())
        // Case 17 renders a single projection, so a contravariant Int shows as "in
        // java.lang.Integer".
        assertEquals("in java.lang.Integer", run(type, 17, KTypeProjection.contravariant(kotlin.jvm.internal.L_2(Int::class, emptyList(), false))))
    }

    @Test
    fun smallOperationsAndBridgesReachTheirTargets() {
        val match = Regex("(a)(b)?").find("a")!!
        // Group 1 matched "a", while the optional group 2 did not match and comes back as null.
        assertEquals(listOf("a", null), listOf((run(match.groups, 1, 1) as MatchGroup).value, run(match.groups, 1, 2)))
        assertEquals("m", run(C.A_2("m"), 9, null))
        val flag = a6.f_2()
        run(flag, 12, null)
        assertTrue(flag.M)
        val target = K.t_2("ready")
        run(target, 3, "x")
        assertEquals(listOf<Any?>("x"), target.received)
        // A target built with null makes case 3 fail with NullPointerException.
        assertTrue(runCatching { run(K.t_2(null), 3, "x") }.exceptionOrNull() is NullPointerException)

        val service = SessionDropInService()
        // Four replies go in but only three results are sent: the reply whose first argument is
        // true sends nothing.
        run(service, 2, I8.c_2(false, G8.V_2(true, "done")))
        run(service, 2, I8.c_2(false, G8.V_2(false, "ignored")))
        run(service, 2, I8.c_2(false, null))
        run(service, 2, I8.c_2(true, G8.V_2(true, "handled")))
        assertEquals("done", (service.sentResults[0] as Z7.x_2).a)
        // A reply whose inner flag is false, and one with no inner value, both send a result with
        // defaultsMask 6.
        assertEquals(listOf(6, 6), service.sentResults.drop(1).map { (it as Z7.w_2).defaultsMask })

        val ctx = RuntimeEnvironment.getApplication()
        // Case 13 returns a one-element list, and that element carries the context, the given name
        // and the two shared key objects.
        val migration = (run(cf.g_2("prefs_name"), 13, ctx) as List<*>).single() as X2.c_2
        assertEquals(listOf<Any?>(ctx, "prefs_name", X2.d_2.a), listOf(migration.context, migration.name, migration.keysToMigrate))
        assertSame(Y2.n_2.a, (migration.shouldRunMigration as Y2.m_2).keysToMigrate)

        val view = CardWebView()
        // Case 14 forwards the event to the view, which records it.
        run(view, 14, IntercomEvent("opened"))
        assertEquals(listOf("opened"), view.events.map { it.name })
        // Case 15 compares two conversations and is true only when their ids match.
        assertEquals(true, run(IntercomPushConversation("c1"), 15, IntercomPushConversation("c1")))
        assertEquals(false, run(IntercomPushConversation("c1"), 15, IntercomPushConversation("c2")))
        // The lambda-only constructor ignores its argument and returns the lambda's value.
        assertEquals("thunk", DispatchingFunction { "thunk" }.invoke("ignored"))
    }
}
