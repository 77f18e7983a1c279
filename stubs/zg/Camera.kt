// Stands for the CameraX Flutter plugin (minified): a reply result, its failure logger and two host objects.
package zg

import android.util.Log

class H0_2(val c: Throwable?) {
    val d get() = c != null
}

object z0_2 {
    fun a(label: String, error: Throwable?) {
        Log.e("CameraXPlugin", "$label failed", error)
    }
}

class a_2

class H_2
