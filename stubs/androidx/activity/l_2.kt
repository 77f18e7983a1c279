// Stand-in for AndroidX ComponentActivity (minified name).
package androidx.activity

open class l_2 : android.app.Activity()
