// Stand-in for kotlin-reflect's mapping of a class descriptor to another value (null when none).
package mapping

import typesystem.ClassInfo

fun interface TypeMapper {
    fun map(info: ClassInfo): Any?
}
