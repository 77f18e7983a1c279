/*
 * Holds one no-argument factory function, fixed at construction.
 */
package app.actions

class FunctionHolder {
    val factory: () -> Any?

    constructor(fn: () -> Any?) {
        factory = fn
    }
}
