// Stands for Compose's composition-local keys, the text input controller and the popup's DisposableEffectResult.
package platform

import nodes.CompositionLocal
import popup.PopupView

interface InputController

object Locals {
    @JvmField
    val inputController = CompositionLocal<InputController?>(null)
}

class Disposer(private val target: Any?, val id: Int) {
    fun dispose() {
        val view = target as PopupView
        view.windowManager.removeViewImmediate(view)
    }
}
