// Stands for Compose text's packed TextRange (start in the high 32 bits, end in the low).
package ranges

object TextRanges {
    @JvmField
    val zero = 0L

    @JvmStatic
    fun same(a: Long, b: Long) = a == b
}
