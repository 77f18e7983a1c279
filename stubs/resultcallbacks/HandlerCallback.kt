// Stand-in for a merged AndroidX ActivityResultCallback handing results to its handler.
package resultcallbacks

data class HandlerCallback(val handler: Any?, val kind: Int)
