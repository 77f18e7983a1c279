// Stands for an unidentified library's key-pair generator factory.
package keys

import java.security.NoSuchAlgorithmException
import java.security.Provider

interface KeyPairFactory {
    @Throws(NoSuchAlgorithmException::class)
    fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any
}
