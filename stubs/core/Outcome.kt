// Stands for kotlin.Result as Java sees it: the boxed outcome and its failure marker.
package core

class Outcome(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun exceptionOf(value: Any?): Throwable? = (value as? OutcomeFailure)?.exception
    }
}

class OutcomeFailure(@JvmField val exception: Throwable)
