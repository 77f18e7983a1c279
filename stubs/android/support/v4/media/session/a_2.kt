// Stands for a minified helper class: l = Compose's Android typeface style for a weight and style flags; B = a Flutter plugin's channel-error wrapper.
package android.support.v4.media.session

import android.graphics.Typeface
import fonts.FontStyle
import util.Utils

object a_2 {
    @JvmStatic
    fun B(error: Throwable): List<Any?> = Utils.wrapFailure(error)

    @JvmStatic
    fun l(style: FontStyle, flags: Int): Int {
        val bold = style.weight >= 600
        val italic = flags == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
