/*
 * Adapts a stored reference into a no-argument call, and the kind value picks which action runs
 * against the receiver held by the base class. Most branches cast the receiver to one expected
 * type and then call one method on it or return a computed value, so a receiver of the wrong type
 * throws ClassCastException. The larger branches set up content capture on newer API levels, clear
 * view focus, and check the calling thread's name. Kind 19 flushes batched focus state by walking
 * ancestors and a hash set's slot metadata before clearing both sets. Others pick a payment method
 * by factory type, or call a host's callback with the host itself.
 */
package adapters

import android.os.Build
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import callbacks.CallbackTarget
import checks.Errors
import com.adyen.checkout.components.core.paymentmethod.DotpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MolpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OpenBankingPaymentMethod
import com.adyen.checkout.dropin.SessionDropInService
import composite.CompositeHost
import contentcapture.ContentCaptureCompat
import contentcapture.ViewContentCapture
import factory.ComponentFactory
import focus.FocusCoordinator
import focus.FocusNode
import focus.FocusStatus
import focus.NodeHolder
import focus.TargetNode
import helpers.ComponentHelper
import host.Host
import kotlin.jvm.internal.i_2
import nodes.ChainNode
import runners.Runner
import simple.SimpleHost
import state.StateHolder
import store.Owner
import threads.ThreadNamer
import tree.TreeLookup
import tree.TreeNode
import viewcompat.ViewApi30

/**
 * kind selects the branch in invoke; flags is passed to the base class ahead of owner and
 * receiver.
 */
class ZeroArgReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : i_2(arity, flags, owner, receiver, name, signature), () -> Any? {
    /**
     * Each branch returns a value or Unit; every kind above 28 runs the same Runner branch as 28.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val v =
                    receiver as View
                // prepare runs only on API 30 and up, before the session lookup.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewApi30.prepare(v)
                }
                // On API 29 and up, a ViewContentCapture is returned only when a session exists;
                // with no session the let is skipped and the expression yields null, as it does
                // below API 29.
                return if (Build.VERSION.SDK_INT >= 29) {
                    ContentCaptureCompat.getSession(v)?.let { return ViewContentCapture(it, v) }
                } else {
                    null
                }
            }

            1 -> {
                // Focus is cleared when the view or a descendant holds it; otherwise nothing
                // changes and Unit is returned.
                val fav = receiver as FocusAwareView
                if (fav.isFocused || fav.hasFocus()) {
                    fav.clearFocus()
                    return Unit
                }
                if (fav.hasFocus()) {
                    fav.findFocus()?.clearFocus()
                    fav.clearFocus()
                    return Unit
                }
                return Unit
            }

            // Returns whatever flushPendingListeners returns.
            2 -> return (receiver as FocusAwareView).flushPendingListeners()
            3 -> {
                (receiver as StateHolder).liveData.setState(true)
                return Unit
            }

            // Kinds 4 and 5 both set the state to false, while kind 3 sets it to true.
            4 -> {
                (receiver as StateHolder).liveData.setState(false)
                return Unit
            }

            5 -> {
                (receiver as StateHolder).liveData.setState(false)
                return Unit
            }

            6 -> return (receiver as Owner).store.current()
            7 -> {
                // The receiver is cast only as a type check; the result depends solely on the
                // prefix of the calling thread's name.
                receiver as ThreadNamer
                return Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }

            8 -> {
                receiver as ThreadNamer
                return Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }

            9 -> {
                receiver as ThreadNamer
                // True on any thread other than the main looper's thread.
                return !Looper.getMainLooper().isCurrentThread
            }

            10 -> {
                // Returns false whenever the receiver passes the type check.
                receiver as SessionDropInService
                return false
            }

            // Kinds 11 and 12 both call e on the dispatcher and return Unit.
            11 -> {
                (receiver as OnBackPressedDispatcher).e()
                return Unit
            }

            12 -> {
                (receiver as OnBackPressedDispatcher).e()
                return Unit
            }

            // Kinds 13 to 18 only check the receiver's type and return Unit.
            13 -> {
                receiver as CallbackTarget
                return Unit
            }

            14 -> {
                receiver as CallbackTarget
                return Unit
            }

            15 -> {
                receiver as CallbackTarget
                return Unit
            }

            16 -> {
                receiver as CallbackTarget
                return Unit
            }

            17 -> {
                receiver as CallbackTarget
                return Unit
            }

            18 -> {
                receiver as CallbackTarget
                return Unit
            }

            19 -> {
                val holder =
                    receiver as NodeHolder
                // The target is read through targetRef and may be gone; with a null target no node
                // keeps its status, so every pending event node is made inactive.
                val focusNode = holder.targetRef.get() as TargetNode?
                val destination = holder.targets
                val focusBatch = holder.events
                if (focusNode == null) {
                    // Marks every pending event node inactive by scanning the set's slot metadata.
                    val nodes = focusBatch.elements
                    val metadata = focusBatch.metadata
                    // Each metadata Long covers 8 slots at one byte per slot, so an element's
                    // index is the group index times 8 plus the offset; lastIndex leaves the final
                    // metadata word out of the scan.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // Only groups that fail this mask test are scanned; inside one, a slot
                            // counts as holding a node when its low byte is below 128.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for each group before lastIndex and 7 at lastIndex:
                                // with lastIndex 2, index 0 gives (-2).inv() = 1 and 1 ushr 31 =
                                // 0, so 8; index 2 gives 0.inv() = -1 and ushr 31 = 1, so 7.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (nodes[(index shl 3) + offset] as FocusNode).applyStatus(FocusStatus.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                // Only the group at lastIndex is partial, so reaching it ends the
                                // scan.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else if (focusNode.isAttached) {
                    // A target still in the destination set has its status refreshed before it is
                    // read, so ancestors receive the updated state.
                    if (destination.contains(focusNode)) {
                        focusNode.refreshStatus()
                    }
                    val focusState = focusNode.currentStatus()
                    if (!focusNode.node.isAttached) {
                        // Errors.illegalState is reached when the target's node is detached even
                        // though the target itself reports attached.
                        Errors.illegalState("visitAncestors called on an unattached node")
                    }
                    var parent: ChainNode? = focusNode.node
                    var layoutNode: TreeNode? = TreeLookup.requireTreeNode(focusNode)
                    // activeParents counts ancestors whose kind bits include 0x400; while it is at
                    // most one, an ancestor receives the target's own state, and after that
                    // ActiveParent.
                    var activeParents = 0
                    // Walks up the ancestors, giving the first focus-relevant parent the target's state.
                    while (layoutNode != null) {
                        // A tree node's chain is scanned only when its head's childKindSet shares
                        // bits with 0x1400; otherwise the walk moves straight to the parent tree
                        // node.
                        if ((layoutNode.chain.head.childKindSet and 0x1400) != 0) {
                            while (parent != null) {
                                val kindSet = parent.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        activeParents++
                                    }
                                    if (parent is FocusNode && focusBatch.contains(parent)) {
                                        if (activeParents <= 1) {
                                            parent.applyStatus(focusState)
                                        } else {
                                            parent.applyStatus(FocusStatus.ActiveParent)
                                        }
                                        // Removing the parent from the batch keeps the final pass
                                        // from marking it inactive.
                                        focusBatch.remove(parent)
                                    }
                                }
                                parent = parent.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        // The next chain scan starts at the tail of the parent tree node's chain;
                        // at the root this becomes null and the walk ends.
                        parent = layoutNode?.chain?.tail
                    }
                    // Marks the remaining event nodes inactive by scanning the set's slot metadata.
                    val nodes = focusBatch.elements
                    val metadata = focusBatch.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (nodes[(index shl 3) + offset] as FocusNode).applyStatus(FocusStatus.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // onFlush runs before the sets are cleared, and isPending is reset only after both
                // sets are empty.
                holder.onFlush.invoke()
                destination.clear()
                focusBatch.clear()
                holder.isPending = false
                return Unit
            }

            20 -> {
                val focusRequester = receiver as FocusCoordinator
                // The fallback runs when no request is active or when the target ended up
                // inactive.
                if (focusRequester.activeRequest == null || focusRequester.target.currentStatus() == FocusStatus.Inactive) {
                    focusRequester.onFallback.invoke()
                }
                return Unit
            }

            // Same type mapping as the model factory: type 0 gives a Molpay method, and any type
            // outside 0 to 4 gives an EPS method.
            21 -> return (receiver as ComponentFactory).type.let { type ->
                when (type) {
                    0 -> MolpayPaymentMethod()
                    1 -> OnlineBankingPLPaymentMethod()
                    2 -> OpenBankingPaymentMethod()
                    3 -> DotpayPaymentMethod()
                    4 -> EntercashPaymentMethod()
                    else -> EPSPaymentMethod()
                }
            }

            // Kinds 22 to 25 call the host's callback with the host itself as the argument; 22 and
            // 23 require a CompositeHost, and 24 and 25 a SimpleHost.
            22 -> {
                val host: Host =
                    receiver as CompositeHost
                val callback = host.callback as (Any?) -> Any?
                callback.invoke(host)
                return Unit
            }

            23 -> {
                val host: Host =
                    receiver as CompositeHost
                val callback = host.callback as (Any?) -> Any?
                callback.invoke(host)
                return Unit
            }

            24 -> {
                val host: Host =
                    receiver as SimpleHost
                val callback = host.callback as (Any?) -> Any?
                callback.invoke(host)
                return Unit
            }

            25 -> {
                val host: Host =
                    receiver as SimpleHost
                val callback = host.callback as (Any?) -> Any?
                callback.invoke(host)
                return Unit
            }

            26 -> {
                // Kinds 26 and 27 both pass the receiver to the static update.
                ComponentHelper.update(receiver as ComponentHelper)
                return Unit
            }

            27 -> {
                ComponentHelper.update(receiver as ComponentHelper)
                return Unit
            }

            // Kind 28 and every higher kind run the receiver as a Runner.
            28 -> {
                (receiver as Runner).run()
                return Unit
            }

            else -> {
                (receiver as Runner).run()
                return Unit
            }
        }
    }
}
