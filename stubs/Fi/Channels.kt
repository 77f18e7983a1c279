// Stands for kotlinx.coroutines.channels' Channel, minified.
package Fi

typealias k = kotlinx.coroutines.channels.Channel<Any?>
