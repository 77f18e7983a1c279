// Stands for kotlin-reflect's Name and its special names.
package names

data class Identifier(val name: String) {
    fun asString() = name

    companion object {
        @JvmStatic
        fun of(name: String) = Identifier(name)
    }
}

object SpecialIdentifiers {
    @JvmField
    val INIT = Identifier("<init>")
}
