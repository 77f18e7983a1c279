// Stands for Compose's TextRange (packed start and end).
package ranges

object TextRanges {
    @JvmField
    val zero = 0L
}
