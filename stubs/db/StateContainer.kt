// Stands for the payment SDK's address lookup delegate.
package db

import addresses.AddressRepository
import java.util.Locale

class AddressLookup(val repository: AddressRepository, val locale: Locale)
