// Stands for the payment SDK's generic action delegate.
package actions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import checkout.CheckoutConfiguration
import observers.ActionObservers
import params.GenericParams
import providers.DefaultProvider

class ActionDelegate(
    val observers: ActionObservers,
    val savedStateHandle: SavedStateHandle,
    val settings: CheckoutConfiguration?,
    val params: GenericParams,
    val provider: DefaultProvider,
    val application: Application,
)
