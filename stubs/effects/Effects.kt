// Stands for Compose effects: targets of dispatched effects and the DisposableEffect scope.
package effects

interface EffectTarget {
    fun onEffect()
}
