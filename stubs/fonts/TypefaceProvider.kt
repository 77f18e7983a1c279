// Stands for Compose's platform typefaces (PlatformTypefaces), FontWeight, FontStyle flags and GenericFontFamily.
package fonts

import android.graphics.Typeface

class FontFamily(val name: String)

data class FontStyle(val weight: Int) {
    companion object {
        @JvmField val DEFAULT_FAMILY = FontStyle(400)
    }
}

object FontFlags {
    fun hasFlag(flags: Int, flag: Int) = flags == flag
}

interface TypefaceProvider {
    fun getDefaultTypeface(style: FontStyle, flags: Int): Typeface

    fun createTypeface(fontFamily: FontFamily, style: FontStyle, flags: Int): Typeface?
}
