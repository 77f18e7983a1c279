// Stands for kotlin-reflect's Java resolver components and their qualifier resolver.
package resolvecomponents

class QualifierResolver {
    fun merge(qualifiers: Set<Any>, annotations: List<Any>): Set<Any> = qualifiers + annotations
}

class JavaResolverComponents(val qualifierResolver: QualifierResolver)
