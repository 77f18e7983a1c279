// Stands for AndroidX lifecycle-viewmodel: ViewModel and its viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    /**
     * Has no Main dispatcher, unlike AndroidX's Dispatchers.Main.immediate scope.
     */
    internal val scope = CoroutineScope(SupervisorJob())

    protected open fun onCleared() {}

    fun clear() {
        scope.cancel()
        onCleared()
    }
}

val ViewModel.viewModelScope: CoroutineScope get() = scope
