// Stands for a composite host (a host.Host).
package composite

class CompositeHost(callback: Any?) : host.Host(callback)
