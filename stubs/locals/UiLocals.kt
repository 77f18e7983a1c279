// Stands for a Compose UI composition local.
package locals

import nodes.CompositionLocal

object UiLocals {
    val key = CompositionLocal<Any?>(null)
}
