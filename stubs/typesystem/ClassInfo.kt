// Stand-in for kotlin-reflect's class descriptors, classifiers, types and type constructors.
package typesystem

open class Classifier {
    open val original: Classifier get() = this
}

class ClassInfo(supertypes: List<TypeRef>) : Classifier() {
    val typeConstructor = TypeConstructor(this, supertypes)
}

class TypeConstructor(val classifier: Classifier?, val supertypes: List<TypeRef>)

class TypeRef(val constructor: TypeConstructor)
