// Stands for androidx.compose.runtime.collection.MutableVector: a growable array with a public backing array.
package collection

class ObjectVector(capacity: Int = 16) {
    var items: Array<Any?> = arrayOfNulls(capacity)
        private set
    var count = 0
        private set

    fun add(element: Any?): Boolean {
        if (count == items.size) items = items.copyOf(maxOf(1, count * 2))
        items[count++] = element
        return true
    }

    fun indexOf(element: Any?): Int = (0 until count).firstOrNull { items[it] == element } ?: -1

    fun clear() {
        items.fill(null, 0, count)
        count = 0
    }
}
