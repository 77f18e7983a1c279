// Stands for Flutter's MethodChannel.Result: the reply to one call.
package callbacks

interface ResultCallback {
    fun complete(result: Any?)
}
