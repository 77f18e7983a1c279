// Stands for the holder of the worker-thread checks (type only).
package threads

class ThreadNamer
