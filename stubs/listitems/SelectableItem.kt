// Stands for the payment SDK's list item model (an issuer or option with a label).
package listitems

class SelectableItem(val id: String, val label: String)
