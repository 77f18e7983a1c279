// Stands for the app's AndroidX fragments, each with its default view-model factory.
package screens

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

open class PrimaryFragment(override val defaultViewModelProviderFactory: ViewModelProvider.Factory) : HasDefaultViewModelProviderFactory

open class SecondaryFragment(override val defaultViewModelProviderFactory: ViewModelProvider.Factory) : HasDefaultViewModelProviderFactory
