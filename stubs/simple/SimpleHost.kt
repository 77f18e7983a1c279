// Stands for a simple host (a host.Host).
package simple

class SimpleHost(callback: Any?) : host.Host(callback)
