/*
 * Routes one single-argument callback to one of many receivers, chosen by variant, so a single
 * class can serve as many bound function references. Each call casts the stored receiver and the
 * argument to the types its variant expects. It then either forwards to a method on the receiver
 * and returns that result, or runs inline logic: listener registration, focus search, hardware key
 * input, list item clicks with logging, and press cleanup on focus loss. Unit is returned where
 * the target gives no result, and a receiver or argument of the wrong type fails at the cast.
 */
package adapters

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.twint.action.internal.ui.TwintActionFragment
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import callbacks.IssuerClickAction
import clickable.LaunchBlock
import clickable.PressableNode
import collection.ObjectVector
import collection.PackedMap
import commands.KeyCommandApplier
import coroutines.CoroutineBuilders
import coroutines.ErrorHandler
import dropin.DropInControllerImpl
import dropinservice.DropInServiceHandler
import editing.IntPtr
import editing.TextEditor
import events.ComponentEvent
import focus.FocusDirection
import focus.isNewFocus
import focus.toAndroidFocusDirection
import graphics.toAndroidRect
import input.KeyEventWrapper
import input.KeyEvents
import interactions.AsyncDialog
import interactions.PressRecord
import issuerlist.IssuerListView
import issuers.DefaultIssuerListDelegate
import itemlist.ItemClickAction
import itemlist.ItemClickReceiver
import keys.KeyTypes
import listdelegate.DefaultListDelegate
import listitems.SelectableItem
import liststate.ListComponentState
import logging.LogLevel
import logging.Logger
import nodes.TypeChecks
import payment.component.ActionHandler
import payments.PaymentState
import ranges.TextRanges
import relay.EventRelay
import requests.ServiceRequest
import results.ResultForwarder
import results.ResultState
import selection.DefaultSelectionDelegate
import selectionitems.SelectionItem
import selectionview.SelectionView
import sessions.SessionPaymentHandler
import statusevents.StatusEvent
import text.AnnotatedString
import text.OffsetMapping
import text.TextValue
import textinput.DeadKeyState
import textinput.EditTracker
import textinput.KeyCommand
import textinput.KeyInputHandler
import textinput.LayoutSnapshot

/**
 * variant is fixed at construction and selects the branch taken by invoke; the remaining
 * parameters go to the superclass, in a different order.
 */
class CallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * Any variant number not listed, negative ones included, takes the final branch and treats the
     * argument as an Action.
     */
    override fun invoke(arg: Any?): Any? {
        val r = receiver;
        val a = arg;
        when (variant) {
            0 -> {
                val p: Function0<*> = a as Function0<*>;
                val s: ObjectVector = (r as FocusAwareView).pendingListeners;
                // The indexOf check registers each listener instance at most once, so repeated
                // calls with the same function add no duplicates.
                if (s.indexOf(p) < 0) {
                    s.add(p);
                }
                return Unit;
            }

            1 -> {
                val p: FocusDirection = a as FocusDirection;
                val direction = p.value;
                val view: FocusAwareView = r as FocusAwareView;
                // Directions 7 and 8 are answered false before conversion, so only the other
                // values reach checkNotNull, which throws IllegalStateException with "Invalid
                // focus direction" when no Android direction exists.
                if (FocusDirection.matches(direction, 7) || FocusDirection.matches(direction, 8)) {
                    return false;
                }
                val androidDirection: Int = checkNotNull(direction.toAndroidFocusDirection()) {
                    "Invalid focus direction"
                }.toInt();
                // With a focus rectangle the search starts from it; without one it starts from the
                // view's currently focused descendant.
                val focusRect: Rect? = view.focusRect()?.toAndroidRect();

                val nextFocus = if (focusRect == null) {
                    FocusFinder.getInstance().findNextFocus(
                        view,
                        view.findFocus(),
                        androidDirection
                    )
                } else {
                    FocusFinder.getInstance().findNextFocusFromRect(
                        view,
                        focusRect,
                        androidDirection
                    )
                }
                // If no view is found the answer is false; otherwise isNewFocus decides, using the
                // same direction and rectangle as the search.
                return nextFocus?.isNewFocus(
                    androidDirection,
                    focusRect
                ) ?: false
            }

            2 -> {
                val p: Throwable = a as Throwable;
                (r as ErrorHandler).onError(p);
                return Unit;
            }

            3 -> {
                val p: KeyEvent = (a as KeyEventWrapper).keyEvent;
                val handler = r as KeyInputHandler;
                var handled = true;
                val text: AnnotatedString?;
                // Only key-down events whose Unicode character is not a control character can
                // produce text; every other event can only reach the command branch.
                if (p.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(p.unicodeChar)) {
                    val deadKeys: DeadKeyState = handler.deadKeyState;
                    val unicodeChar = p.unicodeChar;
                    val codePoint: Int?;
                    // A dead-key press yields no code point, so text stays null and the event
                    // falls through to the command mapping below.
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // remember the accent; it is combined with the next key
                        deadKeys.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK;
                        codePoint = null;
                    } else {
                        val combiningAccent = deadKeys.pendingAccent;
                        if (combiningAccent != null) {
                            deadKeys.pendingAccent = null;
                            // getDeadChar returns 0 when the accent does not combine with this
                            // character; then the plain character is inserted, and the accent is
                            // lost because it was cleared just above.
                            val combinedChar =
                                KeyCharacterMap.getDeadChar(combiningAccent, unicodeChar);
                            codePoint = combinedChar.takeIf { it != 0 } ?: unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    text = if (codePoint != null) {
                        AnnotatedString(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    };
                } else {
                    text = null;
                }
                val f: IntPtr = handler.pendingEdit;
                val editable: Boolean = handler.editable;
                var consumed = false;
                // Typed text is applied only when the field is editable, after which the pending
                // edit is cleared; in a read-only field the event is reported as not consumed.
                if (text != null) {
                    if (editable) {
                        handler.applyEdits(listOf(text));
                        f.value = null;
                    } else {
                        handled = false;
                    }
                    consumed = handled;
                } else if (KeyTypes.matches(KeyEvents.type(p), 2)) {
                    // A mapped command runs if it does not edit text or if the field is editable;
                    // otherwise consumed stays false.
                    val command: KeyCommand? = handler.keyMapping.map(p);
                    if (command != null && (!command.editsText() || editable)) {
                        // result starts true and the applier may clear it; its final value is what
                        // this branch returns.
                        val result = Ref.BooleanRef();
                        result.element = true;
                        val applier = KeyCommandApplier(command, handler, result, 5);
                        val layout: LayoutSnapshot = handler.textState.layoutResult();
                        val value: TextValue = handler.value;
                        val mapping: OffsetMapping = handler.offsetMapping;
                        // The editor works on the current value, offset mapping and layout, and
                        // shares the pending-edit pointer f.
                        val editor = TextEditor(value, mapping, layout, f);
                        applier.invoke(editor);
                        // onValueChange fires only when the selection or the text differs from the
                        // starting value, so a command that changes nothing produces no callback.
                        if (!TextRanges.same(editor.selection, value.selection) || editor.text != value.text) {
                            val selection = editor.selection;
                            val newValue: TextValue = TextValue.copy(value, editor.text, selection, 4);
                            handler.onValueChange.invoke(newValue);
                        }
                        // The undo tracker is flagged whenever a command ran, even if nothing
                        // changed.
                        val tracker: EditTracker? = handler.undoTracker;
                        if (tracker != null) {
                            tracker.changed = true;
                        }
                        consumed = result.element;
                    }
                }
                // Keys that produce no text and are not of key type 2 return false.
                return consumed;
            }

            4 -> {
                val p: ActionComponentData =
                    a as ActionComponentData;
                // Variants 4 and 5 forward to the session payment handler and return its result
                // unchanged.
                return (r as SessionPaymentHandler).onAdditionalDetails(p);
            }

            5 -> {
                val p: PaymentState = a as PaymentState;
                return (r as SessionPaymentHandler).onSubmit(
                    p
                );
            }

            6 -> {
                val p: PaymentState =
                    a as PaymentState;
                // Variants 6 to 8 forward to the drop-in service handler and return whatever it
                // returns.
                return (r as DropInServiceHandler).onSubmit(
                    p
                );
            }

            7 -> {
                val p: ActionComponentData =
                    a as ActionComponentData;
                return (r as DropInServiceHandler).onAdditionalDetails(p);
            }

            8 -> {
                val p: ServiceRequest = a as ServiceRequest;
                return (r as DropInServiceHandler).onRequest(p);
            }

            9 -> {
                val p: ComponentEvent = a as ComponentEvent;
                (r as TwintActionFragment).t(p);
                return Unit;
            }

            10 -> {
                val p: SelectableItem = a as SelectableItem;
                val view = r as ItemClickReceiver;
                val level = LogLevel.DEBUG;
                // The tag is built only when debug logging is enabled.
                if (Logger.logger.isLoggable(level)) {
                    // tag is "CO." followed by the simple class name
                    val name = ItemClickReceiver::class.java.name;
                    val outerName = name.substringBefore('$');
                    val simpleName = outerName.substringAfterLast('.', outerName);
                    // Example: a class named pkg.FooKt$bar gives outer name pkg.FooKt, simple name
                    // FooKt and tag CO.Foo; an empty simple name falls back to the full class
                    // name.
                    val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name);
                    Logger.logger.log(level, tag, "onItemClicked - " + p.label, null);
                }
                (view.delegate as DefaultListDelegate).updateState(ItemClickAction(p, 0));
                val delegate = view.delegate as DefaultListDelegate;
                val state: ListComponentState = delegate.stateFlow.value;
                delegate.submitHandler.submit(state);
                return Unit;
            }

            // Variants 11 to 13 only check the argument and receiver types and report false
            // without calling anything.
            11 -> {
                a as PaymentState;
                r as SessionDropInService;
                return false;
            }

            12 -> {
                a as ActionComponentData;
                r as SessionDropInService;
                return false;
            }

            13 -> {
                a as PaymentState;
                r as SessionDropInService;
                return false;
            }

            14 -> {
                val p: String = a as String;
                ((r as DropInActivity).b as DropInControllerImpl?)?.submitText(p);
                return Unit;
            }

            15 -> {
                val p: List<*> =
                    a as List<*>;
                ((r as DropInActivity).b as DropInControllerImpl?)?.submitList(p);
                return Unit;
            }

            16 -> {
                TypeChecks.checkType(a);
                Intrinsics.checkNotNullParameter(null, "p0");
                throw NullPointerException();
            }

            17 -> {
                val p: SelectableItem = a as SelectableItem;
                val view = r as IssuerListView;
                val level = LogLevel.DEBUG;
                if (Logger.logger.isLoggable(level)) {
                    // tag is "CO." followed by the simple class name
                    val name = IssuerListView::class.java.name;
                    val outerName = name.substringBefore('$');
                    val simpleName = outerName.substringAfterLast('.', outerName);
                    val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name);
                    Logger.logger.log(level, tag, "onItemClicked - " + p.label, null);
                }
                (view.issuerListDelegate as DefaultIssuerListDelegate).updateState(ItemClickAction(p, 1));
                (view.issuerListDelegate as DefaultIssuerListDelegate).submit();
                return Unit;
            }

            18 -> {
                val p: SelectionItem = a as SelectionItem;
                val view = r as SelectionView;
                (view.delegate as DefaultSelectionDelegate).updateState(
                    IssuerClickAction(
                        p,
                        10
                    )
                );
                return Unit;
            }

            19 -> {
                val p: Boolean = a as Boolean;
                val node = r as PressableNode;
                // true means focus was gained; false releases the pending presses and then runs
                // the focus-lost handling.
                if (p) {
                    node.handleFocusGained();
                } else {
                    val dialog: AsyncDialog? = node.dialog;
                    val queue: PackedMap = node.pending;
                    // Each pending press gets its own coroutine only while a dialog is present;
                    // the queue is cleared either way, so without a dialog the records are
                    // dropped.
                    if (dialog != null) {
                        val values: Array<Any?> = queue.values;
                        val metadata: LongArray = queue.metadata;
                        // Words 0 through metadata.size - 2 are scanned; with fewer than two
                        // metadata words lastIndex is negative and nothing is scanned.
                        val lastIndex = metadata.size - 2;
                        if (lastIndex >= 0) {
                            var i = 0;
                            // each metadata word describes 8 slots; a low byte below 0x80 marks a used slot
                            while (true) {
                                var slot = metadata[i];
                                // The word is skipped when every byte has its top bit set and its
                                // lowest bit clear; such a word has no used slot.
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // count is 8 for every word before the last and 7 for the
                                    // last: below lastIndex, (i - lastIndex).inv() is non-negative
                                    // and shifts to 0, while at lastIndex it is -1 and shifts to
                                    // 1. Example: with 3 metadata words lastIndex is 1, word 0
                                    // checks 8 slots and word 1 checks 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31);
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            // Slot j of word i maps to values[i * 8 + j].
                                            val press = values[(i shl 3) + j] as PressRecord;
                                            CoroutineBuilders.launch(
                                                node.coroutineScope(),
                                                null,
                                                null,
                                                LaunchBlock(node, press, null),
                                                3
                                            );
                                        }
                                        // Shifting by 8 brings the next slot's byte into the low
                                        // position.
                                        slot = slot shr 8;
                                    }
                                    // A count below 8 marks the last word, so the scan ends there.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (i == lastIndex) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    // The queue is emptied before handleFocusLost runs.
                    queue.clear();
                    node.handleFocusLost();
                };
                return Unit;
            }

            20 -> {
                val p: StatusEvent = a as StatusEvent;
                // Variants 20, 22, 23 and 24 all pass the relay and the event to
                // EventRelay.handle.
                EventRelay.handle(
                    r as EventRelay,
                    p
                );
                return Unit;
            }

            21 -> {
                val p: String = a as String;
                (r as EventRelay).handleMessage(p);
                return Unit;
            }

            22 -> {
                val p: StatusEvent = a as StatusEvent;
                EventRelay.handle(
                    r as EventRelay,
                    p
                );
                return Unit;
            }

            23 -> {
                val p: StatusEvent = a as StatusEvent;
                EventRelay.handle(
                    r as EventRelay,
                    p
                );
                return Unit;
            }

            24 -> {
                val p: StatusEvent = a as StatusEvent;
                EventRelay.handle(
                    r as EventRelay,
                    p
                );
                return Unit;
            }

            25 -> {
                val p: ResultState = a as ResultState;
                val forwarder = r as ResultForwarder;
                // Only the result held inside the state is forwarded.
                forwarder.onResult(p.result);
                return Unit;
            }

            26 -> {
                val p: ResultState = a as ResultState;
                val forwarder = r as ResultForwarder;
                forwarder.onResult(p.result);
                return Unit;
            }

            else -> {
                // The final branch hands the action to the action handler and returns Unit.
                val p: Action = a as Action;
                (r as ActionHandler).handleAction(p);
                return Unit;
            }
        }
    }
}
