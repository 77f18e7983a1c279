// Stands for Compose popup position providers and the popup effect's disposal.
package popups

fun interface PositionSource {
    fun positionFor(popupWidth: Int, popupHeight: Int): Long
}

class PopupDisposal {
    fun dispose() {}
}
