// Stands for the Media3 object the codec adapter keeps next to its codec.
package session

open class CryptoSession
