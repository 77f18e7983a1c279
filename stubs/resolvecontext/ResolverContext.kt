// Stands for kotlin-reflect's Java resolver context.
package resolvecontext

class ResolverContext(val components: Any)
