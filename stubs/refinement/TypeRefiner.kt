// Stands for kotlin-reflect's KotlinTypeRefiner.
package refinement

interface TypeRefiner
