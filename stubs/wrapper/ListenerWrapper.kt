// Stands for a wrapper that holds the listener it hands events to.
package wrapper

class ListenerWrapper(val target: Any?)
