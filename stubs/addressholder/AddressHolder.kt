// Stands for the checkout UI's address state.
package addressholder

import address.AddressInputData

class AddressHolder(val address: AddressInputData?)
