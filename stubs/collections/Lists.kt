// Stands for the stdlib's listOf helpers as Java sees them; both accept null elements.
package collections

object Lists {
    @JvmStatic
    fun of(first: Any?, second: Any?): List<Any?> = listOf(first, second)
}

object SingletonLists {
    @JvmStatic
    fun of(element: Any?): List<Any?> = listOf(element)
}
