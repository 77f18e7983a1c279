package app.wiring

import app.model.RegisteredModel

/** Creates a model; the kind says which (1: [RegisteredModel]). */
class ModelInitializer(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> RegisteredModel()
        else -> throw IllegalArgumentException("No model for initializer kind $kind")
    }
}
