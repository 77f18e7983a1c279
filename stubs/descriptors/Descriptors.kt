// Stands for kotlin-reflect's class and function descriptors.
package descriptors

import names.Identifier

interface ClassDeclaration {
    fun defaultType(): Any?
}

interface FunctionDeclaration : CallableDeclaration {
    val name: Identifier
    val jvmDescriptor: String
}
