// Stands for kotlin-reflect scope lookups cached per type refiner, and the enum entries of a class by name.
package lookup

import caching.CacheSource
import names.Identifier
import protos.EntryProto

class CachedLookup(val compute: (Any?) -> Any?)

class EntryIndex(val byName: LinkedHashMap<Identifier, EntryProto>, val cache: CacheSource)
