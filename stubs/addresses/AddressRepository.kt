// Stands for the payment SDK's address (country and state list) repository.
package addresses

import services.HttpService

class AddressRepository(val service: HttpService)
