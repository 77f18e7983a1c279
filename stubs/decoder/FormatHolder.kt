// Stands for Media3's DecoderInputBuffer (it carries the buffer flags, such as END_OF_STREAM = 4).
package decoder

class FormatHolder {
    var flags: Int = 0
}
