// Stands for a minified library class that needs n set before l takes a value.
package K

class t_2(var n: Any?) {
    val received = ArrayList<Any?>()

    fun l(value: Any?) {
        received += value
    }
}
