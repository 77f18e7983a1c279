// Stands for AndroidX Lifecycle's view-model owner interfaces (lifecycle-viewmodel, served only as an AAR).
package androidx.lifecycle

interface ViewModelStoreOwner

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelProviderFactory: ViewModelProvider.Factory
}

class ViewModelProvider {
    interface Factory
}
