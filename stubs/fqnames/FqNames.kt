// Stands for kotlin-reflect StandardNames.FqNames.
package fqnames

object BuiltinNames {
    const val annotationRetention = "kotlin.annotation.Retention"
    const val annotationTarget = "kotlin.annotation.Target"
}
