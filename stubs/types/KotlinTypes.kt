// Stands for kotlin-reflect's type model: types, their constructors and projections.
package types

abstract class KotlinType(val constructor: TypeConstructor, private val arguments: List<TypeProjection>, val annotations: List<Any>) {
    fun arguments() = arguments

    abstract fun unwrap(): UnwrappedType
}

open class UnwrappedType(constructor: TypeConstructor, arguments: List<TypeProjection>, annotations: List<Any>) :
    KotlinType(constructor, arguments, annotations) {
    override fun unwrap() = this
}

class TypeConstructor(val parameters: List<Any>)

class TypeProjection(val type: KotlinType?)

class TypeSubstitution
