// Stands for a component helper whose static update runs the helper's update action.
package helpers

class ComponentHelper(private val onUpdate: () -> Unit) {
    companion object {
        @JvmStatic
        fun update(helper: ComponentHelper) = helper.onUpdate()
    }
}
