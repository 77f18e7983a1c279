// Stands for Compose foundation lazy-layout prefetch nodes and their state.
package prefetch

import nodes.Traversable

class PrefetchState

open class PrefetchNode(val prefetchState: PrefetchState) : Traversable
