package adapters

import android.content.Context
import android.graphics.Outline
import android.view.View

/** A view that draws one layer; its outline follows the layer's size and corner radius. */
open class ViewLayer(context: Context) : View(context) {
    val outlineResolver = OutlineResolver()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        outlineResolver.update(w, h, outlineResolver.cornerRadius)
    }
}

class OutlineResolver {
    var cornerRadius: Float? = null
        private set
    private var width = 0
    private var height = 0

    /** A null radius means the layer has no shape and so no outline. */
    fun update(width: Int, height: Int, cornerRadius: Float?) {
        this.width = width
        this.height = height
        this.cornerRadius = cornerRadius
    }

    fun currentOutline(): Outline? {
        val radius = cornerRadius ?: return null
        return Outline().apply { setRoundRect(0, 0, width, height, radius) }
    }
}
