// Stands for kotlin-reflect's TypeParameterResolver.
package resolution

interface TypeParameterSource
