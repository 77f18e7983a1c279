// Stands for kotlin-reflect's lazily computed set of enum member names.
package caching

import names.Identifier

class CacheSource(compute: () -> Set<Identifier>) {
    val names: Set<Identifier> by lazy(compute)
}
