// Stands for kotlin-reflect's raw Java type and the Java type-mapping settings.
package javatypes

import types.TypeArgument
import types.TypeConstructor
import types.UnwrappedType

class RawJavaType(name: String, arguments: List<TypeArgument>, typeConstructor: TypeConstructor?) :
    UnwrappedType(name, arguments, typeConstructor, emptyList())

class JavaTypeMapping

class JavaTypeFlags
