// Stands for the client-side encryption's crypto provider.
package crypto

class CryptoProvider(val id: Int)
