// Stands for Compose's font family resolver and its typeface request.
package fonts

import android.graphics.Typeface

data class TypefaceRequestData(val family: FontFamily?, val weight: Int, val style: Int, val synthesis: Int, val cacheKey: Any?)

class FontResolver {
    val requests = ArrayList<TypefaceRequestData>()

    fun resolve(request: TypefaceRequestData): Lazy<Typeface> {
        requests.add(request)
        return lazyOf(Typeface.create(request.family?.name, request.style))
    }
}
