// Stands for Compose runtime-saveable: the registry's save check and a value saver.
package saveable

fun interface SaveCheck {
    fun canBeSaved(value: Any?): Boolean
}

class SaveableRegistry(val saveCheck: SaveCheck?)

fun interface ValueSaver {
    fun save(value: Any): Any?
}
