package app.actions

import kotlin.jvm.internal.Lambda

class FunctionHolder {
    val factory: Lambda<*>

    constructor(fn: () -> Any?) {
        // Requires fn to be a Lambda instance; any other function object throws
        // ClassCastException.
        factory = fn as Lambda<*>
    }
}
