// Stands for Media3's SampleStream (a source of media samples for a renderer).
package playback

import decoder.FormatHolder
import input.ReadBuffer

interface SampleStream {
    fun isReady(): Boolean

    fun getBufferedCount(timeUs: Long): Int

    fun readData(buffer: ReadBuffer, holder: FormatHolder, readFlags: Int): Int
}
