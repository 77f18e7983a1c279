// Stands for kotlin-reflect's callable descriptor.
package descriptors

interface CallableDeclaration {
    fun valueParameters(): List<Any?> = emptyList()
}
