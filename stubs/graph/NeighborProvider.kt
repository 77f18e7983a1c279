// Stand-in for kotlin-reflect's DFS.Neighbors.
package graph

interface NeighborProvider {
    fun supertypesOf(it: Any?): Iterable<*>
}
