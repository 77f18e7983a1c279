// Stands for a host object that hands itself to its own callback.
package host

open class Host(val callback: Any?)
