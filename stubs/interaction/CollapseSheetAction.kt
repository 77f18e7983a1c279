// Stands for Compose Material3's bottom-sheet collapse action: it launches the partial expansion and reports handled.
package interaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.SheetState

class CollapseSheetAction(private val kind: Int, private val state: SheetState, private val scope: CoroutineScope) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch { state.partialExpand() }
        return true
    }
}
