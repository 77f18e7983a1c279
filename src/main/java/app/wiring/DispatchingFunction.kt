/*
 * Bundles many unrelated one-argument callbacks into one class: the constructor stores a receiver
 * and an integer case, and invoke casts the argument and the receiver to the types that case
 * expects and then runs that case's code. The cases restore navigation state from a Bundle, format
 * collection, map, descriptor and type-projection strings, build serial descriptors, log errors
 * carried by results, and rewrite stored values. A receiver or argument of the wrong type fails
 * its cast with ClassCastException. Any case number without its own branch calls the receiver as a
 * no-argument function and ignores the argument.
 */
package app.wiring

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.adyen.checkout.flutter.dropIn.session.SessionDropInService
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import zg.H0_2
import zg.z0_2

/**
 * Single-argument function whose behaviour is chosen by [caseId]; [receiver] is the object each case works on.
 */
class DispatchingFunction(val receiver: Any?, val caseId: Int) : (Any?) -> Any? {
    /**
     * graphCallbacks is never stored; only the navigator is kept, with case 19.
     */
    constructor(navigator: y4.M_2?, graphCallbacks: y4.B_2?) : this(navigator, 19)
    /**
     * Case 26 has no branch of its own, so invoke falls to the else branch and calls the thunk.
     */
    constructor(thunk: (() -> Any?)?) : this(thunk, 26)

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            19 -> {
                // Nothing happens unless entry.b is non-null; any null along the way gives a null
                // result.
                val entry = p1 as y4.j_2
                val destination: y4.u_2? = entry.b
                if (destination != null) {
                    val arguments = entry.h
                    arguments.a()
                    val navigator = receiver as y4.M_2
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // If the navigator's c returns the same destination, the entry is returned
                        // unchanged; otherwise a new value is built from the returned destination
                        // and the entry's arguments.
                        return if (navigated == destination) entry else navigator.b().b(navigated, navigated.b(arguments.a()))
                    }
                }
                // Reached when entry.b is null or the navigator's c returns null.
                null
            }
            13 -> {
                val ctx = p1 as Context
                // The shared-preferences name comes from the receiver's field a, and the migration
                // uses the key set Y2.n_2.a.
                val sharedPreferencesName = (receiver as cf.g_2).a
                val keysToMigrate = Y2.n_2.a
                val migration = Y2.m_2(keysToMigrate, null)
                // The result is always a one-element list.
                listOf(X2.c_2(ctx, sharedPreferencesName, X2.d_2.a, migration, Y2.l_2(3, null)))
            }
            9 -> {
                val holder = receiver as C.A_2
                // The argument is not used; the holder's m is returned as is.
                holder.m
            }
            24 -> {
                val result = p1 as H0_2
                receiver as zg.a_2
                if (result.d) {
                    val error = result.c
                    // When d is true, c must be non-null, or requireNonNull throws
                    // NullPointerException before anything is logged.
                    Objects.requireNonNull(error)
                    // The first argument is the tag that names where the error came from; the four
                    // other result-logging cases differ only in this tag and in the receiver's
                    // type.
                    z0_2.a("SystemServicesManager.onCameraError", error)
                }
                null
            }
            14 -> {
                val intercomEvent = p1 as IntercomEvent
                CardWebView.a(receiver as CardWebView, intercomEvent)
            }
            25 -> {
                val result = p1 as H0_2
                receiver as zg.a_2
                if (result.d) {
                    val error = result.c
                    Objects.requireNonNull(error)
                    z0_2.a("VideoRecordEventListener.onEvent", error)
                }
                null
            }
            20 -> {
                // Restores the navigation state kept in the saved bundle
                val savedInstanceState = p1 as Bundle?
                val context = receiver as Context
                val navController =
                    Zd.a_2.f(context)
                if (savedInstanceState != null) {
                    // The class loader is set before any value is read, so the Parcelables in the
                    // bundle can be rebuilt with the controller's classes.
                    savedInstanceState.classLoader =
                        navController.a.classLoader
                }
                if (savedInstanceState != null) {
                    navController.b.d =
                        if (savedInstanceState.containsKey("android-support-nav:controller:navigatorState")) {
                            Kb.v_2.t(
                                savedInstanceState,
                                "android-support-nav:controller:navigatorState"
                            )
                        } else {
                            null
                        }
                    navController.b.e =
                        if (savedInstanceState.containsKey("android-support-nav:controller:backStack")) {
                            val parcelableArrayList =
                                Kb.v_2.u(
                                    savedInstanceState,
                                    "android-support-nav:controller:backStack"
                                )
                            parcelableArrayList.toTypedArray<Bundle>()
                        } else {
                            null
                        }
                    // m is cleared first, so state from an earlier restore never survives
                    // alongside the restored entries.
                    navController.b.m.clear()
                    // Both keys must be present; if only one is, no ids are restored.
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackDestIds") && savedInstanceState.containsKey(
                            "android-support-nav:controller:backStackIds"
                        )
                    ) {
                        val backStackDestIds =
                            savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds")
                                ?: run {
                                    L.h_2.y("android-support-nav:controller:backStackDestIds")
                                    throw java.lang.NullPointerException()
                                }
                        val backStackIds =
                            savedInstanceState.getStringArrayList("android-support-nav:controller:backStackIds")
                                ?: run {
                                    L.h_2.y("android-support-nav:controller:backStackIds")
                                    throw java.lang.NullPointerException()
                                }
                        // The two arrays are paired by index, for example destination id 7 at
                        // index 0 maps to backStackIds[0]; an empty string is stored as null.
                        for ((i, backStackDestId) in backStackDestIds.withIndex()) {
                            navController.b.l.put(backStackDestId, if (backStackIds[i] != "") backStackIds[i] else null)
                        }
                    }
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates =
                            savedInstanceState.getStringArrayList("android-support-nav:controller:backStackStates")
                                ?: run {
                                    L.h_2.y("android-support-nav:controller:backStackStates")
                                    throw java.lang.NullPointerException()
                                }
                        // An id listed without its own "backStackStates:" key is skipped and adds
                        // nothing to m.
                        for (id in backStackStates) {
                            if (savedInstanceState.containsKey(
                                    "android-support-nav:controller:backStackStates:" + id
                                )
                            ) {
                                val parcelableArrayList =
                                    Kb.v_2.u(
                                        savedInstanceState,
                                        "android-support-nav:controller:backStackStates:$id"
                                    )
                                val savedState = ArrayDeque<y4.k>(parcelableArrayList.size)
                                // Each saved Bundle becomes one y4.k, and the deque keeps the
                                // saved order.
                                for (entryBundle in parcelableArrayList) {
                                    savedState.addLast(
                                        y4.k(
                                            entryBundle
                                        )
                                    )
                                }
                                navController.b.m[id] = savedState
                            }
                        }
                    }
                }
                if (savedInstanceState != null) {
                    val deepLinkHandled =
                        savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // The second read with default true tells an absent key from a stored false:
                    // when the key is missing the reads give false then true, so handled is null
                    // and e becomes false.
                    val handled: Boolean? =
                        if (!deepLinkHandled && savedInstanceState.getBoolean(
                                "android-support-nav:controller:deepLinkHandled", true
                            )
                        ) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    navController.e = handled ?: false
                }
                // The controller is returned even when the bundle is null, with none of the saved
                // state applied.
                navController
            }
            // An element that is the collection itself prints as "(this Collection)", so a
            // collection holding itself does not recurse forever when turned into a string.
            10 -> if (p1 === (receiver as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            11 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = receiver as AbstractMap<*, *>
                // The same self-reference guard is applied to both the key and the value, giving
                // text such as "(this Map)=1".
                val keyString: String = if (entry.key === map) "(this Map)" else entry.key.toString()
                "$keyString=${if (entry.value === map) "(this Map)" else entry.value.toString()}"
            }
            18 -> {
                val key = p1 as String
                val bundleRef = receiver as kotlin.jvm.internal.D_2
                val bundle = bundleRef.a
                // True when there is no bundle or the bundle lacks the key.
                bundle == null || !(bundle as Bundle).containsKey(key)
            }
            15 -> IntercomNotificationHandler.b(receiver as IntercomPushConversation, p1 as IntercomPushConversation)
            12 -> {
                (receiver as a6.f_2).M = true
                Unit
            }
            16 -> {
                val updates = p1 as Z2.b_2
                val storage = receiver as kf.h_2
                var updatedKeyCount = 0L

                // Only entries whose value is a Set are changed; all others are left as they were.
                for (entry in updates.a().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as Z2.e_2
                        val updated = entry.value as Set<*>
                        // The value to look for is computed from the current time, once for each
                        // Set entry.
                        val value = storage.b(System.currentTimeMillis())

                        // A set that holds the value is replaced by an unmodifiable set with only
                        // that value, and a set that lacks it has its key removed.
                        if (updated.contains(value)) {
                            val single = HashSet<Any>(1)
                            val element = Objects.requireNonNull(value)
                            if (!single.add(element)) {
                                throw IllegalArgumentException(Y1.a_2.k(element, "duplicate element: "))
                            }
                            updates.e(key, Collections.unmodifiableSet(single))
                            updatedKeyCount++
                        } else {
                            updates.d(key)
                        }
                    }
                }

                val key = kf.h_2.c
                // The count is written under kf.h_2.c; for example, with two Set entries of which
                // one holds the value, one key keeps a single-element set, the other is removed,
                // and the count key is set to 1.
                if (updatedKeyCount == 0L) {
                    updates.d(key)
                } else {
                    updates.e(key, updatedKeyCount)
                }

                null
            }
            21 -> {
                val result = p1 as H0_2
                receiver as zg.a_2
                if (result.d) {
                    val error = result.c
                    Objects.requireNonNull(error)
                    z0_2.a("Analyzer.analyze", error)
                }
                null
            }
            6 -> {
                val builder = p1 as Si.a_2
                receiver as Ui.V_2
                // Clears the builder's b list; the receiver is only cast and not used further.
                builder.b = emptyList()
                Unit
            }
            22 -> {
                val result = p1 as H0_2
                receiver as zg.H_2
                if (result.d) {
                    val error = result.c
                    Objects.requireNonNull(error)
                    z0_2.a("DeviceOrientationManager.onDeviceOrientationChanged", error)
                }
                null
            }
            1 -> {
                val index = p1 as Int
                (receiver as MatchGroupCollection)[index]
            }
            5 -> {
                val index = p1 as Int
                val descriptor = receiver as Si.h_2
                // Builds text such as "name: x" from the name at index and the a() of the element
                // at the same index, so f and g must have matching lengths.
                descriptor.f[index] + ": " + descriptor.g[index].a()
            }
            7 -> {
                val index = p1 as Int
                val descriptor = receiver as Ui.Y_2
                // Same format as case 5, with the element taken from i(index).
                descriptor.e[index] + ": " + descriptor.i(index).a()
            }
            23 -> {
                val result = p1 as H0_2
                receiver as zg.a_2
                if (result.d) {
                    val error = result.c
                    Objects.requireNonNull(error)
                    z0_2.a("Observer.onChanged", error)
                }
                null
            }
            4 -> {
                val builder = p1 as Si.a_2
                // Adds "type" and then "value" elements; the value's name wraps the receiver's
                // a.e() in "kotlinx.serialization.Polymorphic<...>".
                Si.a_2.a(builder, "type", Ui.k0_2.b)
                Si.a_2.a(
                    builder,
                    "value",
                    nh.a_2.f(
                        "kotlinx.serialization.Polymorphic<" + (receiver as Qi.d_2).a.e() + ">",
                        Si.j_2.b,
                        arrayOf<Si.g_2>()
                    )
                )
                builder.b = emptyList()
                Unit
            }
            8 -> {
                val builder = p1 as Si.a_2
                val serializer = receiver as Ui.l0_2
                // The three elements are added in first, second, third order, each taking its
                // descriptor from the matching serializer.
                Si.a_2.a(builder, "first", serializer.a.descriptor)
                Si.a_2.a(builder, "second", serializer.b.descriptor)
                Si.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            17 -> {
                val projection = p1 as KTypeProjection
                receiver as kotlin.jvm.internal.L_2
                val variance = projection.variance
                // A null variance means a star projection and prints as "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // Types of the receiver's own class are printed through i(true); any other
                    // type falls back to toString.
                    val typeString = (type as? kotlin.jvm.internal.L_2)?.i(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            0 -> {
                val exception = p1 as U2.b_2
                // The corruption is logged and not rethrown. A fresh SessionData replaces the
                // unreadable data, with its first field from generator.generateNewSession(null) and the other
                // fields null.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                val serializer = receiver as SessionDataSerializer
                SessionData(serializer.generator.generateNewSession(null), null, null)
            }
            2 -> {
                val result = p1 as I8.c_2
                // Nothing happens when b is true.
                if (!result.b) {
                    val response = result.a() as G8.V_2?
                    val service = receiver as SessionDropInService
                    // Only a non-null response whose b is true gives an x_2 result; every other
                    // case gives a w_2 result.
                    val dropInResult: Z7.y_2 = if (response != null && response.b) {
                        Z7.x_2(response.a)
                    } else {
                        Z7.w_2(null, null, 6)
                    }
                    service.l(dropInResult)
                }
                Unit
            }
            3 -> {
                val target = receiver as K.t_2
                // Throws NullPointerException when n is null, so l is never called without it.
                target.n!!
                target.l(p1)
                Unit
            }
            else ->
                @Suppress("UNCHECKED_CAST")
                (receiver as () -> Any?).invoke()
        }
    }
}
