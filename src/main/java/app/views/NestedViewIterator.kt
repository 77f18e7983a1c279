package app.views

/**
 * Depth-first walk: each view returned is followed by its descendants, whose children come from
 * [ViewChildrenFunction].
 */
class NestedViewIterator(root: Iterator<Any?>) : Iterator<Any?> {
    private val stack = ArrayList<Iterator<Any?>>()
    private var current = root

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): Any? {
        val item = current.next()
        val children = ViewChildrenFunction.instance(item)
        if (children != null && children.hasNext()) {
            stack.add(current)
            current = children
        } else {
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.removeAt(stack.size - 1)
            }
        }
        return item
    }
}
