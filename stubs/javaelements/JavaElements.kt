// Stands for kotlin-reflect Java annotation arguments read by reflection.
package javaelements

class EnumArgument(val entry: Enum<*>)

class ArrayArgument(private val elements: List<Any?>) {
    fun elements(): List<Any?> = elements
}
