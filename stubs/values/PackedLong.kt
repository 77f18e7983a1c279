// Stands for Compose's packed geometry value (a boxed Size).
package values

class PackedLong(val value: Long)
