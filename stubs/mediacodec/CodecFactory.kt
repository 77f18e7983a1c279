// Stands for Media3's MediaCodecAdapter, its Factory and MediaCodecInfo.
package mediacodec

import config.CodecConfig
import java.io.IOException

interface CodecRenderer

interface CodecFactory {
    @Throws(IOException::class)
    fun createRenderer(config: CodecConfig): CodecRenderer
}

class CodecInfo(val name: String, val isSecureRequired: Boolean)
