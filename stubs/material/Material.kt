// Stands for Compose Material3's date validator, number formatting, dismiss action and bottom-sheet state.
package material

import dates.InputDateFormat
import java.text.NumberFormat
import runtime.MutableValue

class DateValidator(val errorPattern: String, val errorYearRange: String, val inputFormat: InputDateFormat, val yearRange: IntRange)

object NumberFormatting {
    /** format$default: mask bit 1 leaves the minimum digit count at its default. */
    @JvmStatic
    fun format(value: Int, minDigits: Int, mask: Int): String =
        NumberFormat.getIntegerInstance().apply {
            isGroupingUsed = false
            if (mask and 1 == 0) minimumIntegerDigits = minDigits
        }.format(value.toLong())
}

class DismissAction(private val onDismiss: () -> Unit, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        onDismiss()
        return true
    }
}

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

class SheetAnchors(val anchorMap: Map<SheetValue, Float>)

class DragState(initial: SheetValue, private val anchors: Map<SheetValue, Float>) {
    val currentValue = MutableValue(initial)

    fun anchors() = SheetAnchors(anchors)
}

class SheetState(initial: SheetValue, anchors: Map<SheetValue, Float>) {
    val dragState = DragState(initial, anchors)

    /**
     * Unlike Material3, which animates the sheet to its Expanded anchor, this stub sets the value
     * at once and never reads the anchors.
     */
    suspend fun expand() {
        dragState.currentValue.value = SheetValue.Expanded
    }

    suspend fun partialExpand() {
        dragState.currentValue.value = SheetValue.PartiallyExpanded
    }
}
