// Stands for kotlinx.serialization descriptors (minified): descriptor, kinds, class builder and plain descriptor.
package Si

open class g_2(private val serialName: String) {
    fun a() = serialName
}

class j_2 private constructor(val name: String) {
    companion object {
        val b = j_2("CONTEXTUAL")
    }
}

class a_2(val serialName: String) {
    val elementNames = ArrayList<String>()
    val elementDescriptors = ArrayList<g_2>()
    var b: List<Annotation> = emptyList()

    companion object {
        // Elements carry no per-element annotations or optional flag in this stub, unlike
        // kotlinx.serialization's builder, which records both.
        fun a(builder: a_2, elementName: String, descriptor: g_2) {
            require(elementName !in builder.elementNames) { "Element with name '$elementName' is already registered in ${builder.serialName}" }
            builder.elementNames += elementName
            builder.elementDescriptors += descriptor
        }
    }
}

class h_2(serialName: String, val f: Array<String>, val g: Array<g_2>) : g_2(serialName)
