// Stands for Play services' GoogleApi settings under the minified name (k.c is the default).
package com.google.android.gms.common.api

class k {
    companion object {
        @JvmField
        val c = k()
    }
}
