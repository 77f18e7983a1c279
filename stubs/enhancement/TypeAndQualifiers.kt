// Stands for kotlin-reflect's type with its Java nullability qualifiers.
package enhancement

import types.KotlinType

class TypeAndQualifiers(val type: KotlinType?, val qualifiers: Set<Any>, val typeParameter: Any?)
