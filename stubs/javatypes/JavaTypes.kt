// Stands for kotlin-reflect's raw Java type and the Java type-mapping settings.
package javatypes

import types.TypeConstructor
import types.TypeProjection
import types.UnwrappedType

class RawJavaType(constructor: TypeConstructor, arguments: List<TypeProjection>, annotations: List<Any>) :
    UnwrappedType(constructor, arguments, annotations)

class JavaTypeMapping

class JavaTypeFlags
