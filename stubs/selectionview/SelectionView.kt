// Stands for the payment SDK's selection view.
package selectionview

class SelectionView(var delegate: Any?)
