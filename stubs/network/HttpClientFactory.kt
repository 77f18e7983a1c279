// Stands for the payment SDK's HTTP client factory: one client per environment, the environment's base URL over OkHttp, sending the default headers.
package network

import okhttp3.OkHttpClient

class HttpClient(val environment: String, val okHttpClient: OkHttpClient)

object HttpClientFactory {
    @JvmField
    val defaultHeaders = mapOf("Content-Type" to "application/json")

    private val clients = HashMap<String, HttpClient>()

    @JvmStatic
    fun getHttpClient(environment: String): HttpClient = synchronized(clients) {
        clients.getOrPut(environment) {
            HttpClient(environment, OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                defaultHeaders.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }.build())
        }
    }
}
