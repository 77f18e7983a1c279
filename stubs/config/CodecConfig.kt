// Stands for Media3's MediaCodecAdapter.Configuration.
package config

class CodecConfig(val info: Any?, val format: Any?, val surface: Any?, val crypto: Any?, val session: Any?)
