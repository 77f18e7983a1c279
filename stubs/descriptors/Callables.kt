// Stands for kotlin-reflect's callable and function descriptors.
package descriptors

interface CallableDeclaration {
    fun valueParameters(): List<Any?>
}

class FunctionDeclaration(private val parameters: List<Any?>) : CallableDeclaration {
    override fun valueParameters() = parameters
}
