// Stands for kotlin-reflect's unwrapped types, type constructors and substitutions.
package types

open class UnwrappedType(name: String, arguments: List<TypeArgument>, typeConstructor: TypeConstructor?, annotations: List<Any>) :
    KotlinType(name, arguments, typeConstructor, annotations)

class TypeConstructor(val parameters: List<Any>)

class TypeSubstitution
