// Stands for a small insertion-ordered set from Compose's collections.
package smallcollections

class CompactSet<T> : LinkedHashSet<T>()
