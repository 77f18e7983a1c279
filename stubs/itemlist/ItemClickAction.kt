// Stands for the payment SDK's list item click: the input update that selects the item, and the view that relays clicks.
package itemlist

import listitems.SelectableItem

class ItemClickAction(private val item: SelectableItem, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(previous: Any?): Any? = item
}

class ItemClickReceiver(var delegate: Any?)
