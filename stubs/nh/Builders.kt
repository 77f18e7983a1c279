// Stands for kotlinx.serialization's buildSerialDescriptor (minified).
package nh

import Si.g_2
import Si.j_2

object a_2 {
    /**
     * The kind and type parameters are dropped here, unlike the library, which keeps them in the
     * descriptor.
     */
    fun f(serialName: String, kind: j_2, typeParameters: Array<g_2>): g_2 {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        return g_2(serialName)
    }
}
