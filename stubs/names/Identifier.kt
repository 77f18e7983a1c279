// Stands for kotlin-reflect's Name.
package names

data class Identifier(private val text: String) {
    fun asString() = text

    override fun toString() = text

    companion object {
        fun of(text: String) = Identifier(text)
    }
}

object SpecialIdentifiers {
    /**
     * Unlike kotlin-reflect's special name, this carries no special flag.
     */
    @JvmField
    val INIT = Identifier("<init>")
}
