// Stands for an owner of a value store.
package store

class Owner(initial: Any?) {
    val store = ValueStore(initial)
}

class ValueStore(var value: Any?) {
    fun current() = value
}
