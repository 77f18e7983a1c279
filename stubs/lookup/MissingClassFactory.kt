// Stands for kotlin-reflect's NotFoundClasses: placeholder classes for keys a module lacks.
package lookup

import builtins.BuiltInsModule
import descriptors.ClassDeclaration
import storage.Storage

class MissingClassFactory(val storage: Storage, val module: BuiltInsModule) {
    fun getClass(key: String): ClassDeclaration = object : ClassDeclaration {
        override fun defaultType() = "[missing $key]"
    }
}
