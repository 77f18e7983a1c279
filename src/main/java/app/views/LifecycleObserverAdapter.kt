/*
 * Reacts to lifecycle events in one of four ways picked by kind, with receiver and argument cast
 * to what that kind needs. Kind 0 removes a menu provider on destroy. Kind 1, on create, hands the
 * back-invoked dispatcher to an OnBackPressedDispatcher. Kind 2, on create, registers two
 * activity-result launchers. Every other kind refreshes a tracked permission's status when the
 * event matches the one held in receiver.
 */
package app.views

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.l_2
import androidx.core.view.MenuProvider
import androidx.fragment.app.M_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import compat.BackDispatchCompat
import contracts.ResultContract
import launch.LauncherOwner
import permissions.GrantedStatus
import permissions.TrackedPermission
import resultcallbacks.HandlerCallback

class LifecycleObserverAdapter(val kind: Int, val receiver: Any?, val argument: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val host = receiver as MenuProviderHost
                if (event == Lifecycle.Event.ON_DESTROY) {
                    host.removeProvider(argument as MenuProvider)
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Gets the back-invoked dispatcher for argument, stores it in the dispatcher's
                    // field e, then calls d with the dispatcher's own g.
                    val invokedDispatcher = BackDispatchCompat.onBackInvokedDispatcher(argument as l_2)
                    val dispatcher = receiver as OnBackPressedDispatcher
                    dispatcher.e = invokedDispatcher
                    dispatcher.d(dispatcher.g)
                }
            }
            2 -> {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        val owner = receiver as LauncherOwner
                        val launchers = owner.launchers
                        val caller = argument as M_2
                        // Registering during ON_CREATE meets the AndroidX rule that result
                        // launchers be registered before the owner reaches STARTED. Each launcher
                        // is set only when the owner's launchers are non-null at that read.
                        if (launchers != null) {
                            val handler = launchers.firstHandler
                            launchers.firstLauncher = caller.registerForActivityResult(
                                ResultContract(2),
                                HandlerCallback(handler, 0)
                            )
                        }
                        val secondLaunchers = owner.launchers
                        if (secondLaunchers != null) {
                            val handler = secondLaunchers.secondHandler
                            secondLaunchers.secondLauncher = caller.registerForActivityResult(
                                ResultContract(1),
                                HandlerCallback(handler, 1)
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val permissionState = argument as TrackedPermission
                // Once the status holds GrantedStatus it is left alone; otherwise it is re-read
                // from the permission on each matching event.
                if (event == receiver as Lifecycle.Event) {
                    val status = permissionState.statusState
                    if (status.value != GrantedStatus) {
                        status.value = permissionState.currentStatus()
                    }
                }
            }
        }
    }
}
