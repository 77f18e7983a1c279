// Stands for Media3's stream lifecycle members (timestamp adjustment, release, reset, feature support).
package streams

interface StreamFactory {
    fun adjustTimestamp(timestamp: Long): Long

    fun release()

    fun reset()

    fun supportsFeature(feature: Int): Boolean
}
