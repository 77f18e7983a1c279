// Stands for kotlin-reflect's classic type-system context and its type-marker helpers.
package typecheck

import types.KotlinType
import types.TypeArgument
import types.UnwrappedType

class ClassicTypeContext private constructor() {
    fun typeConstructor(type: Any): Any? = (type as KotlinType).typeConstructor

    companion object {
        @JvmField
        val INSTANCE = ClassicTypeContext()
    }
}

object TypeMarkers {
    /**
     * Builds a fresh UnwrappedType, whereas kotlin-reflect returns the type itself or its
     * delegate's unwrapped type.
     */
    fun unwrap(type: Any): Any? = type as? UnwrappedType ?: (type as KotlinType).let { UnwrappedType(it.name, it.arguments(), it.typeConstructor, it.annotations) }

    fun isStarProjection(projection: TypeArgument) = projection.isStar()

    fun projectedType(projection: TypeArgument): KotlinType = projection.type
}
