// Stands for the payment SDK's submit handler (kept in the saved state) and address lookup delegate.
package db

import addresses.AddressRepository
import androidx.lifecycle.SavedStateHandle
import java.util.Locale

class StateContainer(val savedStateHandle: SavedStateHandle)

class AddressLookup(val repository: AddressRepository, val locale: Locale)
