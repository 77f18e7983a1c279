package app.state

/** Receives the outcome of one operation: a value or an error. */
interface ResultCallback {
    fun onSuccess(value: Any?)

    fun onFailure(error: Throwable)
}
