// Stands for androidx.collection's ScatterSet storage: elements by slot, and metadata bytes (high bit set = empty).
package collection

class SlotSet(val elements: Array<Any?>, val metadata: LongArray)
