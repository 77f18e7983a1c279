// Stands for kotlin-reflect's classic type-system context and its type-marker helpers.
package typecheck

import types.KotlinType
import types.TypeProjection

class ClassicTypeContext private constructor() {
    fun typeConstructor(type: Any): Any? = (type as KotlinType).constructor

    companion object {
        @JvmField
        val INSTANCE = ClassicTypeContext()
    }
}

object TypeMarkers {
    fun unwrap(type: Any): Any? = (type as KotlinType).unwrap()

    fun isStarProjection(projection: TypeProjection) = projection.type == null

    fun projectedType(projection: TypeProjection): KotlinType = projection.type!!
}
