// Stands for the payment SDK's session repository.
package repositories

import remote.ApiService

class SessionRepository(val service: ApiService, val clientKey: String)
