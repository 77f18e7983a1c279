// Stands for androidx.collection's open-addressing sets and maps (MutableScatterSet, MutableLongObjectMap, MutableVector).
package collection

/** Slot metadata as the scatter tables keep it: one byte a slot, below 0x80 full, 0x80 empty, 0xFF the end mark. */
abstract class PackedSlots(initialCapacity: Int) {
    var metadata: LongArray = LongArray(0)
        private set
    protected var capacity = 0
        private set

    init {
        reset(initialCapacity)
    }

    protected fun isFull(slot: Int) = (metadata[slot shr 3] ushr ((slot and 7) shl 3) and 0xffL) < 0x80L

    protected fun setByte(slot: Int, value: Long) {
        val shift = (slot and 7) shl 3
        metadata[slot shr 3] = (metadata[slot shr 3] and (0xffL shl shift).inv()) or (value shl shift)
    }

    protected fun reset(newCapacity: Int) {
        capacity = newCapacity
        metadata = LongArray((newCapacity + 15) shr 3) { -0x7f7f7f7f7f7f7f80L }
        setByte(newCapacity, 0xffL)
        resizeStorage(newCapacity)
    }

    /** A free slot, growing the table (capacity 2^n - 1) when every slot is taken. */
    protected fun freeSlot(): Int {
        // The table grows only once every slot is full, whereas androidx.collection grows when its
        // load limit of about seven eighths of capacity is reached.
        for (i in 0 until capacity) if (!isFull(i)) return i
        val full = (0 until capacity).map { takeOut(it) }
        reset(capacity * 2 + 1)
        full.forEach { putBack(it) }
        return capacity / 2
    }

    protected fun adopt(slots: LongArray, slotCount: Int) {
        metadata = slots
        capacity = slotCount
    }

    fun clear() = reset(capacity)

    protected abstract fun resizeStorage(newCapacity: Int)
    protected abstract fun takeOut(slot: Int): Any?
    protected abstract fun putBack(entry: Any?)
}

class SlotSet(initialCapacity: Int = 7) : PackedSlots(initialCapacity) {
    var elements: Array<Any?> = arrayOfNulls(initialCapacity)
        private set

    /** A set over existing storage: elements by slot and their metadata words. */
    constructor(elements: Array<Any?>, metadata: LongArray) : this(0) {
        this.elements = elements
        adopt(metadata, minOf(elements.size, metadata.size * 8 - 1))
    }

    override fun resizeStorage(newCapacity: Int) {
        elements = arrayOfNulls(newCapacity)
    }

    override fun takeOut(slot: Int) = elements[slot]
    override fun putBack(entry: Any?) {
        add(entry)
    }

    /**
     * Scans every slot in order, while androidx.collection hashes the element and probes from the
     * group that hash selects.
     */
    private fun indexOf(element: Any?): Int = (0 until capacity).firstOrNull { isFull(it) && elements[it] == element } ?: -1

    operator fun contains(element: Any?) = indexOf(element) >= 0

    fun add(element: Any?): Boolean {
        if (contains(element)) return false
        val slot = freeSlot()
        elements[slot] = element
        // A full slot's byte is always 0 here, while androidx.collection stores seven bits of the
        // element's hash in it.
        setByte(slot, 0L)
        return true
    }

    fun remove(element: Any?): Boolean {
        val slot = indexOf(element)
        if (slot < 0) return false
        elements[slot] = null
        setByte(slot, 0xfeL)
        return true
    }
}

class PackedMap(initialCapacity: Int = 7) : PackedSlots(initialCapacity) {
    var keys: LongArray = LongArray(initialCapacity)
        private set
    var values: Array<Any?> = arrayOfNulls(initialCapacity)
        private set

    override fun resizeStorage(newCapacity: Int) {
        keys = LongArray(newCapacity)
        values = arrayOfNulls(newCapacity)
    }

    override fun takeOut(slot: Int) = keys[slot] to values[slot]
    override fun putBack(entry: Any?) {
        val (key, value) = entry as Pair<*, *>
        set(key as Long, value)
    }

    operator fun set(key: Long, value: Any?) {
        val slot = (0 until capacity).firstOrNull { isFull(it) && keys[it] == key } ?: freeSlot()
        keys[slot] = key
        values[slot] = value
        setByte(slot, 0L)
    }
}

class ObjectVector {
    var items: Array<Any?> = arrayOfNulls(16)
        private set
    var count = 0
        private set

    fun add(element: Any?) {
        if (count == items.size) items = items.copyOf(count * 2)
        items[count++] = element
    }

    fun indexOf(element: Any?): Int {
        for (i in 0 until count) if (items[i] == element) return i
        return -1
    }

    fun clear() {
        items.fill(null, 0, count)
        count = 0
    }
}
