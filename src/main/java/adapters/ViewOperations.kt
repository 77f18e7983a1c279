package adapters

import android.content.ClipData
import android.view.View

/** Platform calls made on a host view. */
class ViewOperations {
    /** Starts a drag of [clipData] (may be null) with the request as its shadow. */
    fun perform(view: View, clipData: ClipData?, request: View.DragShadowBuilder): Boolean =
        view.startDragAndDrop(clipData, request, null, 0)

    companion object {
        @JvmField
        val instance = ViewOperations()
    }
}
