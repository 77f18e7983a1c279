// Stands for the drop-in plugin's pending call result (minified): b marks it handled, a() gives the response.
package I8

class c_2(val b: Boolean, private val response: Any?) {
    fun a() = response
}
