// Stands for the payment SDK's API services (0 public key, 1 session, 2 BIN lookup) and its merged repository/encryption holder; the public-key repository fetches the key for a client key from the environment.
package remote

import crypto.CryptoProvider
import encoding.Encoder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.HttpClient
import okhttp3.Request
import org.json.JSONObject

class ApiService(val client: HttpClient, val id: Int)

class ServiceHolder private constructor(val id: Int, val service: ApiService?, val cryptoProvider: CryptoProvider?, val encoder: Encoder?) {
    constructor(service: ApiService, id: Int) : this(id, service, null, null)
    constructor(id: Int, cryptoProvider: CryptoProvider, encoder: Encoder) : this(id, null, cryptoProvider, encoder)

    /** GET {environment}/publicKeys/{keyId}; the body's "publicKey" is the key. */
    suspend fun loadPublicKey(keyId: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val client = requireNotNull(service) { "No public key service" }.client
            val request = Request.Builder().url(client.environment.trimEnd('/') + "/publicKeys/" + keyId).build()
            client.okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Public key request failed: HTTP ${response.code}")
                JSONObject(response.body!!.string()).getString("publicKey")
            }
        }
    }
}
