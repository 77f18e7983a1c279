// Stands for the payment SDK's card encryptor and address HTTP service.
package services

import network.HttpClient
import remote.ServiceHolder

class CardEncryptor(val holder: ServiceHolder)

class HttpService(val client: HttpClient, val id: Int)
