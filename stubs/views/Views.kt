// Stands for Compose UI views that carry a clip outline.
package views

import android.content.Context
import android.graphics.Outline
import android.view.View

open class OutlinedView(context: Context) : View(context) {
    var clipOutline: Outline? = null
}
