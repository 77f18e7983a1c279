/*
 * Visitor callbacks that record nodes into a shared Ref while a caller walks a tree, returning a
 * value that tells the walk how to proceed. variant picks the rule: store every node, store the
 * first active one, pick an eligible or preferred candidate, or gather prefetch states into a
 * list. The Ref's final content is what the caller reads once the walk is over.
 */
package adapters

import candidates.CandidateNode
import focus.FocusTarget
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.PlacedNode
import modifiers.ModifierHolder
import nodes.Traversable
import nodes.TraversalAction
import prefetch.PrefetchNode
import prefetch.PrefetchState

class RefCallback(
    val ref: Ref.ObjectRef<Any?>,
    val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val a = arg;
        when (variant) {
            0 -> {
                val p: FocusTarget = a as FocusTarget;
                ref.element = p;
                return true;
            }

            1 -> {
                val p: Traversable = a as Traversable;
                // Once an active node is stored the callback returns false; inactive nodes return
                // true and leave the ref unchanged.
                if ((p as ModifierHolder).node.active) {
                    ref.element = p;
                    return false;
                } else
                    return true;
            }

            2 -> {
                val p: PlacedNode = a as PlacedNode;
                ref.element = p;
                return Unit;
            }

            3 -> {
                val p: PlacedNode = a as PlacedNode;
                ref.element = p;
                return Unit;
            }

            4 -> {
                val p: CandidateNode = a as CandidateNode;
                val currentCandidate = ref.element;
                // The first eligible node is taken; after that only eligible preferred nodes
                // replace it, so the ref ends on the last such node, or else on the first eligible
                // one.
                if (currentCandidate == null && p.eligible) {
                    ref.element = p;
                } else if (currentCandidate != null && p.preferred && p.eligible) {
                    ref.element = p;
                };
                return true;
            }

            5 -> {
                val p: CandidateNode = a as CandidateNode;
                var action = TraversalAction.ContinueTraversal;
                if (p.eligible) {
                    ref.element = p;
                    // Every eligible node overwrites the ref, and a preferred one also makes the
                    // walk skip its subtree.
                    if (p.preferred)
                        action = TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                return action;
            }

            6 -> {
                val p: CandidateNode = a as CandidateNode;
                if (p.preferred && p.eligible) {
                    ref.element = p;
                }
                return true;
            }

            else -> {
                val p: Traversable = a as Traversable;
                val state: PrefetchState = (p as PrefetchNode).prefetchState;
                @Suppress("UNCHECKED_CAST")
                val currentList = ref.element as MutableList<PrefetchState>?;
                // The list is created on the first call and appended to on later calls.
                val result = if (currentList != null) {
                    currentList.add(state);
                    currentList;
                } else {
                    mutableListOf(state)
                };
                ref.element = result;
                return TraversalAction.SkipSubtreeAndContinueTraversal;
            }
        }
    }
}
