// Stand-in for a library's pending result: a kotlinx CompletableDeferred.
package async

typealias PendingResult = kotlinx.coroutines.CompletableDeferred<Any?>
