// Stands for Compose Material3's bottom-sheet expand action: it launches the expansion and reports handled.
package actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.SheetState

class ExpandSheetAction(private val state: SheetState, private val scope: CoroutineScope, private val target: SheetState, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch { target.expand() }
        return true
    }
}
