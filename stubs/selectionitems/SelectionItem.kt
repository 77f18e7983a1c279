// Stands for the payment SDK's selection item.
package selectionitems

class SelectionItem(val id: String)
