// Stands for Compose's LayoutNode.
package layoutnode

import density.ScreenDensity

class UiNode {
    var currentDensity: ScreenDensity? = null

    /**
     * Only stores the density, unlike Compose's LayoutNode, whose density setter also invalidates
     * measurement and layers when the value changes.
     */
    fun setDensity(density: ScreenDensity) {
        currentDensity = density
    }
}
