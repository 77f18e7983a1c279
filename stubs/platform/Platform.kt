// Stands for Compose's composition-local keys, the text input controller and the popup's DisposableEffectResult.
package platform

import popup.PopupView

class LocalKey(val defaultValue: Any?)

interface InputController

object Locals {
    @JvmField
    val inputController = LocalKey(null)
}

class Disposer(private val target: Any?, val id: Int) {
    fun dispose() {
        val view = target as PopupView
        view.windowManager.removeViewImmediate(view)
    }
}
