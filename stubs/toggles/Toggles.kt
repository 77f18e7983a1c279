// Stands for Compose toggleable and indication nodes.
package toggles

import nodes.ChainNode
import state.MutableState

class ToggleNode(checked: Boolean) : ChainNode() {
    val checked = MutableState(checked)
}

class IndicatorNode : ChainNode()
