// Stands for kotlinx.serialization's PolymorphicSerializer (minified) and its base class.
package Qi

class BaseClass(private val jClass: Class<*>) {
    fun e(): String? = jClass.simpleName
}

class d_2(val a: BaseClass)
