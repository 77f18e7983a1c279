// Stands for Compose's MutableState.
package runtime

class MutableValue<T>(var value: T)
