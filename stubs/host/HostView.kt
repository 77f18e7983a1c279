// Stands for the Compose host view told of a changed node.
package host

import nodes.ChainNode

fun interface HostView {
    fun onNodeChanged(node: ChainNode)
}
