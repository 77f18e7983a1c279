// Stands for the payment SDK's card encryptor and address HTTP service.
package services

import okhttp3.OkHttpClient
import remote.ServiceHolder

class CardEncryptor(val holder: ServiceHolder)

class HttpService(val client: OkHttpClient, val id: Int)
