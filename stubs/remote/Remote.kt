// Stands for the payment SDK's API services (0 public key, 1 session, 2 BIN lookup) and its merged repository/encryption holder.
package remote

import crypto.CryptoProvider
import encoding.Encoder
import okhttp3.OkHttpClient

class ApiService(val client: OkHttpClient, val id: Int)

class ServiceHolder private constructor(val id: Int, val service: ApiService?, val cryptoProvider: CryptoProvider?, val encoder: Encoder?) {
    constructor(service: ApiService, id: Int) : this(id, service, null, null)
    constructor(id: Int, cryptoProvider: CryptoProvider, encoder: Encoder) : this(id, null, cryptoProvider, encoder)
}
