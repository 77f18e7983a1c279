// Stands for kotlin-reflect scope lookups cached per type refiner.
package lookup

class CachedLookup(val compute: (Any?) -> Any?)
