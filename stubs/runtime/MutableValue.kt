// Stands for Compose runtime's MutableState.
package runtime

class MutableValue<T>(override var value: T) : ObservableValue<T>
