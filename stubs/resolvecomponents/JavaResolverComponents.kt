// Stands for kotlin-reflect's JavaResolverComponents: the services a Java class resolution uses.
package resolvecomponents

/**
 * Every service except the qualifier resolver is held as an untyped Any? in this stub, unlike
 * kotlin-reflect, whose fields are typed.
 */
class JavaResolverComponents(
    val storage: Any?, val classFinder: Any?, val binaryClassFinder: Any?, val deserializer: Any?,
    val signatureHandler: Any?, val errorSink: Any?, val propertyHandler: Any?, val samSupport: Any?,
    val sourceSink: Any?, val moduleResolver: Any?, val partProvider: Any?, val loopChecker: Any?,
    val lookupTracker: Any?, val module: Any?, val reflectionTypes: Any?, val qualifierResolver: QualifierResolver,
    val enhancement: Any?, val typeChecker: Any?, val settings: Any?, val typeRefiner: Any?,
    val typeAttributes: Any?, val extraPartProvider: Any?,
)

class QualifierResolver {
    fun merge(qualifiers: Set<Any>, annotations: List<Any>): Set<Any> = qualifiers + annotations
}
