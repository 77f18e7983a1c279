/*
 * Iterates one of several sources chosen by kind: a ViewGroup's children, an element stack, byte,
 * int, long or short arrays returned as their unsigned counterparts, a list, an object array, or a
 * SparseArray's values. The single cursor i is shared by hasNext, next and remove. It is the next
 * index to read, except for the stack, where it counts the items still left. Only the ViewGroup
 * kind supports remove; every other kind throws.
 */
package app.views

import android.view.ViewGroup

import java.util.NoSuchElementException

import android.util.SparseArray

import stack.ElementStack

open class ViewIterator : MutableIterator<Any?> {
    val source: Any?
    var i: Int = 0
    val kind: Int

    constructor(source: Any?, kind: Int) {
        this.source = source
        this.kind = kind
    }

    constructor(stack: ElementStack) : this(stack, 1) {
        // Starts the cursor at the stack's count, so hasNext turns false after count calls to
        // next.
        i = stack.count
    }

    constructor(array: Array<Any?>) : this(array, 7)

    final override fun hasNext(): Boolean {
        return when (kind) {
            0 -> i < (source as ViewGroup).childCount
            1 -> i > 0
            2 -> i < (source as ByteArray).size
            3 -> i < (source as IntArray).size
            4 -> i < (source as LongArray).size
            5 -> i < (source as ShortArray).size
            6 -> i < (source as AbstractList<*>).size
            7 -> i < (source as Array<Any?>).size
            else -> i < (source as SparseArray<*>).size()
        }
    }

    final override fun next(): Any? {
        when (kind) {
            0 -> {
                val views = source as ViewGroup
                // getChildAt gives null past the last child, and that is turned into
                // IndexOutOfBoundsException; the cursor has already advanced by then.
                val childAt = views.getChildAt(i++)
                if (childAt != null) {
                    return childAt
                }
                throw IndexOutOfBoundsException()
            }
            1 -> {
                val stack = source as ElementStack
                // Reads from the front although the cursor counts down. With count 3, i goes 3, 2,
                // 1 and the indices read are 0, 1, 2. count is re-read on every call.
                val current = i--
                return stack.items[stack.count - current]
            }
            2 -> {
                if (i >= (source as ByteArray).size) {
                    throw NoSuchElementException(i.toString())
                }
                val b = source as ByteArray
                val index = i
                i = index + 1
                val byteAt = b[index]
                // Reinterprets the bits as unsigned, so byte -1 comes back as 255. Kinds 3 to 5 do
                // the same for int, long and short.
                return byteAt.toUByte()
            }
            3 -> {
                if (i >= (source as IntArray).size) {
                    throw NoSuchElementException(i.toString())
                }
                val arr = source as IntArray
                val index = i
                i = index + 1
                val intAt = arr[index]
                return intAt.toUInt()
            }
            4 -> {
                if (i >= (source as LongArray).size) {
                    throw NoSuchElementException(i.toString())
                }
                val arr = source as LongArray
                val index = i
                i = index + 1
                val longAt = arr[index]
                return longAt.toULong()
            }
            5 -> {
                if (i >= (source as ShortArray).size) {
                    throw NoSuchElementException(i.toString())
                }
                val arr = source as ShortArray
                val index = i
                i = index + 1
                val shortAt = arr[index]
                return shortAt.toUShort()
            }
            6 -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val list = source as AbstractList<*>
                val index = i
                i = index + 1
                return list[index]
            }
            7 -> {
                try {
                    return (source as Array<Any?>)[i++]
                } catch (t: ArrayIndexOutOfBoundsException) {
                    // Restores the cursor so a failed call leaves it unchanged, then reports
                    // NoSuchElementException as the Iterator contract requires.
                    i--
                    throw NoSuchElementException(t.message)
                }
            }
            else -> {
                val values = source as SparseArray<*>
                val index = i
                i = index + 1
                // Returns values in SparseArray index order, which is ascending key order.
                return values.valueAt(index)
            }
        }
    }

    final override fun remove() {
        if (kind == 0) {
            val views = source as ViewGroup
            // Steps back to the child just returned and removes it. The following child shifts
            // into that slot, which the cursor now points at, so iteration continues without
            // skipping.
            i--
            views.removeViewAt(i)
        } else {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
