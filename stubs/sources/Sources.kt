// Stands for kotlin-reflect's SourceElement.
package sources

enum class SourceElements { EMPTY }
