// Stands for the payment SDK's HTTP client factory: one OkHttp client per environment, sending the default headers.
package network

import okhttp3.OkHttpClient

object HttpClientFactory {
    @JvmField
    val defaultHeaders = mapOf("Content-Type" to "application/json")

    private val clients = HashMap<String, OkHttpClient>()

    @JvmStatic
    fun getHttpClient(environment: String): OkHttpClient = synchronized(clients) {
        clients.getOrPut(environment) {
            OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                defaultHeaders.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }.build()
        }
    }
}
