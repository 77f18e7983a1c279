// Stands for Compose geometry: shapes and packed offsets.
package geometry

interface GeometryShape

data class PackedOffset(val packed: Long)
