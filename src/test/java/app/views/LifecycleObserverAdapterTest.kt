/*
 * Checks LifecycleObserverAdapter, whose integer kind decides which lifecycle event it acts on and
 * what it does. It can remove a menu provider on destroy or hand back callbacks to a dispatcher on
 * create. It can also register two result launchers on create, or refresh a tracked permission's
 * status on a chosen event. The owner passed to onStateChanged throws if its lifecycle is read, so
 * each kind must act on the event alone.
 */
package app.views

import android.Manifest
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.l_2
import androidx.core.view.MenuProvider
import androidx.fragment.app.M_2
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner
import contracts.ResultContract
import launch.LauncherOwner
import launch.Launchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissions.DeniedStatus
import permissions.GrantedStatus
import permissions.TrackedPermission
import resultcallbacks.HandlerCallback

@RunWith(RobolectricTestRunner::class)
class LifecycleObserverAdapterTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle get() = throw UnsupportedOperationException()
    }

    @Test
    fun g2_reactsToItsLifecycleEvents() {
        val host = MenuProviderHost()
        val provider = object : MenuProvider {}
        host.providers.add(provider)
        val menu = LifecycleObserverAdapter(0, host, provider)
        // Kind 0 ignores ON_STOP and removes the provider only on ON_DESTROY.
        menu.onStateChanged(owner, Event.ON_STOP)
        assertEquals(listOf(provider), host.providers)
        menu.onStateChanged(owner, Event.ON_DESTROY)
        assertEquals(emptyList<MenuProvider>(), host.providers)

        val registered = ArrayList<OnBackInvokedCallback>()
        val invoked = object : OnBackInvokedDispatcher {
            override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) { registered.add(callback) }
            override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) { registered.remove(callback) }
        }
        val activity = object : l_2() {
            override fun getOnBackInvokedDispatcher() = invoked
        }
        var backs = 0
        val dispatcher = OnBackPressedDispatcher { backs++ }
        dispatcher.g = true
        // Kind 1 on ON_CREATE gives the activity's back dispatcher to the dispatcher, which
        // registers one callback. Invoking that callback runs the back handler once.
        LifecycleObserverAdapter(1, dispatcher, activity).onStateChanged(owner, Event.ON_CREATE)
        assertSame(invoked, dispatcher.e)
        registered.single().onBackInvoked()
        assertEquals(1, backs)

        val launchers = Launchers("first", "second")
        // Kind 2 registers both launchers, with contracts 2 and 1 and callbacks bound to indexes 0
        // and 1.
        LifecycleObserverAdapter(2, LauncherOwner(launchers), M_2()).onStateChanged(owner, Event.ON_CREATE)
        assertEquals(ResultContract(2), launchers.firstLauncher!!.contract)
        assertEquals(HandlerCallback("first", 0), launchers.firstLauncher!!.callback)
        assertEquals(ResultContract(1), launchers.secondLauncher!!.contract)
        assertEquals(HandlerCallback("second", 1), launchers.secondLauncher!!.callback)
        // A LauncherOwner holding null is accepted without error.
        LifecycleObserverAdapter(2, LauncherOwner(null), M_2()).onStateChanged(owner, Event.ON_CREATE)

        val app = RuntimeEnvironment.getApplication()
        val permission = TrackedPermission(app, Manifest.permission.CAMERA)
        assertSame(DeniedStatus, permission.statusState.value)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Kind 3 refreshes only on the event it was given, ON_RESUME. ON_START therefore leaves
        // the status Denied even though the permission is now granted.
        val refresh = LifecycleObserverAdapter(3, Event.ON_RESUME, permission)
        refresh.onStateChanged(owner, Event.ON_START)
        assertSame(DeniedStatus, permission.statusState.value)
        refresh.onStateChanged(owner, Event.ON_RESUME)
        assertSame(GrantedStatus, permission.statusState.value)
    }

    @Test
    fun grantedStatusIsKeptAndOtherEventsRegisterNothing() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val permission = TrackedPermission(app, Manifest.permission.CAMERA)
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Kind 4 on its event keeps the Granted status even though the permission was denied after
        // the tracker was built.
        LifecycleObserverAdapter(4, Event.ON_RESUME, permission).onStateChanged(owner, Event.ON_RESUME)
        assertSame(GrantedStatus, permission.statusState.value)

        val launchers = Launchers(null, null)
        // Events other than ON_CREATE register no launchers and hand over no back dispatcher.
        LifecycleObserverAdapter(2, LauncherOwner(launchers), M_2()).onStateChanged(owner, Event.ON_START)
        assertNull(launchers.firstLauncher)
        val dispatcher = OnBackPressedDispatcher(null)
        LifecycleObserverAdapter(1, dispatcher, object : l_2() {}).onStateChanged(owner, Event.ON_START)
        assertNull(dispatcher.e)
    }
}
