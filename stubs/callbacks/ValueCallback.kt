// Stands for a Kotlin one-argument function type (Function1) under a library's renamed interface.
package callbacks

interface ValueCallback : (Any?) -> Any?
