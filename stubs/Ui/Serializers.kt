// Stands for kotlinx.serialization internals (minified): object, String and Triple serializers, generated descriptor.
package Ui

import Si.g_2

open class Serializer(val descriptor: g_2)

class V_2(serialName: String) : Serializer(g_2(serialName))

object k0_2 {
    val b = g_2("kotlin.String")
}

class Y_2(serialName: String, val e: Array<String>, private val elements: Array<g_2>) : g_2(serialName) {
    fun i(index: Int) = elements[index]
}

class l0_2(val a: Serializer, val b: Serializer, val c: Serializer)
