// Stand-in for an input-icon library: icon visibility following a field's focus, and a checkable icon state.
package icons

import android.view.View

class IconFocusHandler(private val icon: View) {
    var originVisibility: Int? = null

    fun currentVisibility(): Int = icon.visibility

    fun onOriginFocusChange(visibility: Int) {
        originVisibility = visibility
    }
}

class IconStateHandler {
    var editTextFocused = false
    var stateDirty = true
    var checked = false
        private set
    var shown = false
        private set

    fun setChecked(value: Boolean) {
        checked = value
    }

    fun refreshState() {
        shown = editTextFocused || checked
    }
}
