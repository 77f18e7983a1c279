// Stands for kotlin-reflect's LazyJavaResolverContext.
package resolvecontext

import resolution.TypeParameterSource

/**
 * Here components is an untyped Any?, unlike kotlin-reflect.
 */
class ResolverContext(val components: Any?, val typeParameterSource: TypeParameterSource, val lazyQualifiers: Lazy<*>)
