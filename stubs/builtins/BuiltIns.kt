// Stands for kotlin-reflect's JVM built-ins (JvmBuiltIns, the Cloneable class factory, the built-ins customizer, built-in lookups).
package builtins

import descriptors.ClassDeclaration
import impl.SyntheticClass
import names.Identifier
import storage.Storage

class BuiltInsModule(val builtIns: PlatformBuiltIns) {
    val classes = HashMap<String, ClassDeclaration>()
}

open class PlatformBuiltIns {
    val builtInsModule = BuiltInsModule(this)

    /**
     * Returns a fixed string here, unlike kotlin-reflect's getAnyType, which returns the Any type
     * itself.
     */
    fun anyType(): Any = "kotlin.Any"

    fun lookup(name: String): ClassDeclaration = builtInsModule.classes.getValue(name)
}

class CustomizerSettings(val module: BuiltInsModule)

class CustomizerFactory(val ownerModule: BuiltInsModule, val storage: Storage, private val settingsComputation: () -> Any?) {
    fun settings() = settingsComputation() as CustomizerSettings
}

class InterfaceFactory(val module: BuiltInsModule, val containerProvider: (BuiltInsModule) -> Any?) {
    companion object {
        val interfaceName = Identifier.of("Cloneable")
        const val classKey = "kotlin/Cloneable"
    }
}

class InterfaceScope(val storage: Storage, val owner: SyntheticClass)

class BuiltinRef(val owner: PlatformBuiltIns, val name: String)
