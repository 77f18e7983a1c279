// Stands for Compose UI node traversal.
package nodes

interface Traversable

enum class TraversalAction { ContinueTraversal, SkipSubtreeAndContinueTraversal }
