// Stands for kotlin-reflect's KotlinType, its type projections, and the lazily wrapped type.
package types

import markers.TypeMarker
import typecheck.TypeRefiner

enum class ProjectionKind { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

interface RefinableType {
    fun refine(refiner: TypeRefiner): Any?
}

open class KotlinType(
    val name: String,
    private val args: List<TypeArgument> = emptyList(),
    val typeConstructor: TypeConstructor? = null,
    val annotations: List<Any> = emptyList(),
) : TypeMarker, RefinableType {
    fun arguments() = args

    override fun refine(refiner: TypeRefiner) = refiner.refineType(this)

    override fun toString() = name
}

class TypeArgument(val type: KotlinType, private val kind: ProjectionKind?) {
    fun isStar() = kind == null

    /**
     * A star projection throws NullPointerException here, while kotlin-reflect reports
     * OUT_VARIANCE for one.
     */
    fun projection() = kind!!
}

class DeferredType(val computation: () -> Any?)
