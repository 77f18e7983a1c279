// Stands for kotlin-reflect's KotlinTypeRefiner (the default one returns types unchanged).
package typecheck

import types.KotlinType

open class TypeRefiner {
    open fun refineType(type: KotlinType): KotlinType = type
}
