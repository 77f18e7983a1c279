// Stands for kotlin-reflect descriptor kinds, modalities and the class lookup across a module.
package declarations

import builtins.BuiltInsModule
import descriptors.ClassDeclaration
import lookup.MissingClassFactory

enum class ClassCategory { INTERFACE }

enum class ClassModality { ABSTRACT }

interface Container

object ClassLookup {
    fun find(module: BuiltInsModule, key: String, missing: MissingClassFactory): ClassDeclaration =
        module.classes[key] ?: missing.getClass(key)
}
