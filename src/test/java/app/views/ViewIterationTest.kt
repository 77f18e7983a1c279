/*
 * Checks the view-walking and iteration helpers under Robolectric: a coroutine-based walk over a
 * view tree, the parent and children lookups, and ViewIterator, whose integer kind picks what it
 * walks (a layout's children, an element stack, unsigned readings of primitive arrays, a list, a
 * plain array or a SparseArray's values). IterableAdapter wraps either a tree walk or a
 * kind-tagged source so it can be collected with toList or count. The second test pins down
 * end-of-input, index and remove behaviour.
 */
package app.views

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stack.ElementStack

@RunWith(RobolectricTestRunner::class)
class ViewIterationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun g1_iteratesViewsAndValues() {
        // root holds inner and then a, and inner holds b and then c, so a parent-first walk visits
        // root, inner, b, c, a.
        val root = LinearLayout(context)
        val inner = FrameLayout(context)
        val a = View(context); val b = View(context); val c = View(context)
        inner.addView(b); inner.addView(c)
        root.addView(inner); root.addView(a)

        val tree = IterableAdapter(viewTreeCoroutine(root)).toList()
        assertEquals(listOf(root, inner, b, c, a), tree)
        // A second walk over the same root yields the same list, so walking leaves the tree as it
        // was.
        assertEquals(tree, IterableAdapter(viewTreeCoroutine(root)).toList())
        assertSame(root, ParentGetter(inner))
        // A plain View has no children, and the children function returns null for it rather than
        // an empty result.
        assertNull(ViewChildrenFunction.instance(a))

        val recycler = RecyclerView(context)
        recycler.addView(View(context)); recycler.addView(View(context))
        // Kind 0 also works on a RecyclerView and counts both attached children.
        assertEquals(2, IterableAdapter(recycler, 0).count())

        val children = ViewIterator(root, 0)
        assertSame(inner, children.next())
        // Removing inner after next still lets the following next return a, so removal does not
        // skip the next child, and root is left holding only a.
        children.remove()
        assertSame(a, children.next())
        assertEquals(listOf<View>(a), (0 until root.childCount).map { root.getChildAt(it) })

        // The stack's array holds three items, but the count of 2 stops the walk after "x" and
        // "y".
        assertEquals(listOf("x", "y"), ViewIterator(ElementStack(arrayOf("x", "y", "z"), 2)).asSequence().toList())
        // Kinds 2 to 5 read signed primitives as unsigned values, so -1 comes back as 255,
        // UInt.MAX_VALUE, ULong.MAX_VALUE and 65535.
        assertEquals(listOf(255.toUByte(), 1.toUByte()), ViewIterator(byteArrayOf(-1, 1), 2).asSequence().toList())
        assertEquals(listOf(UInt.MAX_VALUE), ViewIterator(intArrayOf(-1), 3).asSequence().toList())
        assertEquals(listOf(ULong.MAX_VALUE), ViewIterator(longArrayOf(-1), 4).asSequence().toList())
        assertEquals(listOf(65535.toUShort()), ViewIterator(shortArrayOf(-1), 5).asSequence().toList())
        val list = object : AbstractList<Int>() {
            override val size = 2
            override fun get(index: Int) = index * 10
        }
        assertEquals(listOf(0, 10), ViewIterator(list, 6).asSequence().toList())
        assertEquals(listOf("p", "q"), ViewIterator(arrayOf<Any?>("p", "q")).asSequence().toList())
        val sparse = SparseArray<String>().apply { put(7, "s"); put(3, "t") }
        // Values come out in key order, so "t" under key 3 comes before "s" under key 7 even
        // though it was put second.
        assertEquals(listOf("t", "s"), ViewIterator(sparse, 8).asSequence().toList())

        // Adapter kinds 1, 2, 3 and 5 walk a string's characters, an array, an Iterable and an
        // existing Iterator.
        assertEquals(listOf('h', 'i'), IterableAdapter("hi", 1).toList())
        assertEquals(listOf(1, 2), IterableAdapter(arrayOf<Any?>(1, 2), 2).toList())
        assertEquals(listOf(3), IterableAdapter(listOf(3), 3).toList())
        assertEquals(listOf(4), IterableAdapter(listOf(4).iterator(), 5).toList())
    }

    @Test
    fun readOnlyKindsRefuseRemoveAndStopAtTheEnd() {
        val bytes = ViewIterator(byteArrayOf(1), 2)
        bytes.next()
        assertThrows(NoSuchElementException::class.java) { bytes.next() }
        assertThrows(UnsupportedOperationException::class.java) { bytes.remove() }
        // On an empty array next throws and the index i stays at 0.
        val array = ViewIterator(arrayOf<Any?>())
        assertThrows(NoSuchElementException::class.java) { array.next() }
        assertEquals(0, array.i)
        // For kind 0, next on a layout with no children ends in IndexOutOfBoundsException, unlike
        // the NoSuchElementException of the other kinds.
        assertThrows(IndexOutOfBoundsException::class.java) { ViewIterator(LinearLayout(context), 0).next() }
    }
}
