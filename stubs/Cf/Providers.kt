// Stands for Dagger's Provider and Factory (minified).
package Cf

fun interface d_2 {
    fun get(): Any?
}

interface b_2 : d_2
