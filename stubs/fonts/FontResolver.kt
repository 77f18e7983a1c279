// Stands for Compose's font family resolver and its typeface request.
package fonts

import android.graphics.Typeface

data class TypefaceRequestData(val family: String?, val weight: Int, val style: Int, val synthesis: Int, val cacheKey: Any?)

class FontResolver {
    fun resolve(request: TypefaceRequestData): Lazy<Typeface> =
        lazyOf(Typeface.create(Typeface.create(request.family, Typeface.NORMAL), request.weight, request.style == Typeface.ITALIC))
}
