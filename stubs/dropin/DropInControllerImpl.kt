// Stands for the drop-in controller that takes submitted text or lists.
package dropin

open class DropInControllerImpl {
    open fun submitText(text: String) {}
    open fun submitList(list: List<*>) {}
}
