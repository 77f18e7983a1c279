// Stands for kotlin-reflect lazily computed declared members.
package members

class LazyMembers(compute: () -> Any?) {
    val declared: Lazy<Any?> = lazy(compute)
}
