// Stands for kotlinx.coroutines' CoroutineScope, minified.
package Di

typealias F_2 = kotlinx.coroutines.CoroutineScope
