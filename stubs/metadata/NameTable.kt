// Stands for kotlin-metadata's NameResolver: strings by index.
package metadata

class NameTable(private val strings: List<String>) {
    fun getString(index: Int) = strings[index]
}
