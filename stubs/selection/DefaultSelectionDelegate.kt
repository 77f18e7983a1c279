// Stands for the payment SDK's selection delegate.
package selection

class DefaultSelectionDelegate {
    var selected: Any? = null
        private set

    fun updateState(update: (Any?) -> Any?) {
        selected = update(selected)
    }
}
