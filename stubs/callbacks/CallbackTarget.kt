// Stands for minified callback receivers and selection update actions.
package callbacks

import selectionitems.SelectionItem

class CallbackTarget

/** Picks the clicked item in the selection input. */
class IssuerClickAction(private val item: SelectionItem, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = item
}
