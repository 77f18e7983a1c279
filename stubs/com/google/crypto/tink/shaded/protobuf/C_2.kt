// Stands for the measurement library's minified flag-supplier interface.
package com.google.crypto.tink.shaded.protobuf

interface C_2 {
    fun zza(): Any
}
