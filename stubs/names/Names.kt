// Stands for kotlin-reflect Name.
package names

data class Identifier(private val text: String) {
    fun asString(): String = text

    companion object {
        @JvmStatic fun of(text: String) = Identifier(text)
    }
}
