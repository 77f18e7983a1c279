// Stands for Media3's SynchronousMediaCodecAdapter.
package codecwrapper

import android.media.MediaCodec
import mediacodec.CodecRenderer
import session.CryptoSession

class MediaCodecWrapper(val codec: MediaCodec, val session: CryptoSession) : CodecRenderer
