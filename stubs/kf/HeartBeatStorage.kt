// Stands for Firebase common's heartbeat storage (minified): the UTC date of a time and the count key.
package kf

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class h_2 {
    fun b(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    companion object {
        val c = Z2.e_2<Long>("fire-count")
    }
}
