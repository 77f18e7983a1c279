// Stands for Compose foundation's text-field layout state, cursor defaults and field state.
package textfield

import geometry.Bounds

class TextLayoutResult(val charWidth: Float, val lineHeight: Float) {
    fun getCursorRect(offset: Int) = Bounds(offset * charWidth, 0f, offset * charWidth, lineHeight)
}

class LayoutResultProxy(val value: TextLayoutResult)

class TextFieldStateHolder(private val layoutResult: LayoutResultProxy?) {
    fun getLayoutResult() = layoutResult
}

object CursorDefaults {
    @JvmField
    val width = 2f
}

class FieldState
