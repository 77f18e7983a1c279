package app.factory

import app.wiring.ModelInitializer
import kotlin.reflect.KClass

/** Collects one initializer per model class and builds a factory creating models through them. */
class FactoryBuilder(val kind: Int) {
    private val initializers = LinkedHashMap<KClass<*>, ModelInitializer>()

    fun add(modelClass: KClass<*>, initializer: ModelInitializer) {
        initializers[modelClass] = initializer
    }

    fun build(): ModelFactory = ModelFactory(LinkedHashMap(initializers))
}

class ModelFactory(private val initializers: Map<KClass<*>, ModelInitializer>) {
    fun create(modelClass: KClass<*>): Any? =
        (initializers[modelClass] ?: throw IllegalArgumentException("No initializer set for ${modelClass.qualifiedName}"))()
}
