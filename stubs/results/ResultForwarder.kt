// Stands for a result receiver and the state that carries the result.
package results

fun interface ResultForwarder {
    fun onResult(result: Any?)
}

class ResultState(val result: Any?)
