// Stands for the Compose runtime State.
package runtime

interface ObservableState {
    val value: Any?
}
