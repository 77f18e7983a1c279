// Stands for Compose toggleable and indication nodes.
package toggles

import modifier.ModifierNode
import state.MutableState

class ToggleNode(checked: Boolean) : ModifierNode() {
    val checked = MutableState(checked)
}

class IndicatorNode : ModifierNode()
