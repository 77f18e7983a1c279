// Stands for kotlin-reflect's Java annotation mapping (@Retention and @Target to Kotlin arguments).
package annotations

import constants.ArrayValue
import constants.ConstValue
import constants.EnumEntryValue
import fqnames.BuiltinNames
import javaelements.EnumArgument
import names.Identifier
import naming.QualifiedClassId

class RetentionAnnotation(val argument: Any?)

class TargetAnnotation(val argument: Any?)

object AnnotationArgumentNames {
    val retentionValue: Identifier = Identifier.of("value")
    val allowedTargets: Identifier = Identifier.of("allowedTargets")
}

object AnnotationTargetMapper {
    val retentionNames: Map<String, AnnotationRetention> = mapOf(
        "RUNTIME" to AnnotationRetention.RUNTIME,
        "CLASS" to AnnotationRetention.BINARY,
        "SOURCE" to AnnotationRetention.SOURCE,
    )

    private val targetNames: Map<String, List<AnnotationTarget>> = mapOf(
        "PACKAGE" to emptyList(),
        "TYPE" to listOf(AnnotationTarget.CLASS, AnnotationTarget.FILE),
        "ANNOTATION_TYPE" to listOf(AnnotationTarget.ANNOTATION_CLASS),
        "TYPE_PARAMETER" to listOf(AnnotationTarget.TYPE_PARAMETER),
        "FIELD" to listOf(AnnotationTarget.FIELD),
        "LOCAL_VARIABLE" to listOf(AnnotationTarget.LOCAL_VARIABLE),
        "PARAMETER" to listOf(AnnotationTarget.VALUE_PARAMETER),
        "CONSTRUCTOR" to listOf(AnnotationTarget.CONSTRUCTOR),
        "METHOD" to listOf(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER),
        "TYPE_USE" to listOf(AnnotationTarget.TYPE),
    )

    fun mapTargets(arguments: List<*>): ConstValue? = ArrayValue(
        arguments.filterIsInstance<EnumArgument>()
            .flatMap { targetNames[it.entry.name].orEmpty() }
            .map { EnumEntryValue(QualifiedClassId.topLevel(BuiltinNames.annotationTarget), Identifier.of(it.name)) }
    )
}
