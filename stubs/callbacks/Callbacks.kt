// Stands for Kotlin's Function1 (as an interface Java can implement) and Compose's dismiss callback.
package callbacks

interface ValueCallback : (Any?) -> Any?

typealias Action = () -> Unit
