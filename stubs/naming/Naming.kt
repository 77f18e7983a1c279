// Stands for kotlin-reflect ClassId.
package naming

data class QualifiedClassId(val packageName: String, val className: String) {
    companion object {
        @JvmStatic fun topLevel(fqName: String) =
            QualifiedClassId(fqName.substringBeforeLast('.', ""), fqName.substringAfterLast('.'))
    }
}
