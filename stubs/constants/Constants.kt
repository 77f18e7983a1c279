// Stands for kotlin-reflect constant values (enum entries and arrays of them).
package constants

import names.Identifier
import naming.QualifiedClassId

abstract class ConstValue

data class EnumEntryValue(val classId: QualifiedClassId, val entry: Identifier) : ConstValue()

data class ArrayValue(val values: List<ConstValue>) : ConstValue()
