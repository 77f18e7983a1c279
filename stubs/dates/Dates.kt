// Stands for Compose Material3's date input format and calendar model (parse with a pattern, in UTC).
package dates

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle

class InputDateFormat(val patternWithDelimiters: String, val patternWithoutDelimiters: String)

class CalendarDate(val year: Int, val utcMillis: Long)

class DateCalendar {
    /** The date the text gives under the pattern, or null when it is no real date. */
    fun parse(text: CharSequence, pattern: String): CalendarDate? = try {
        val date = LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern.replace('y', 'u')).withResolverStyle(ResolverStyle.STRICT))
        CalendarDate(date.year, date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    } catch (e: DateTimeParseException) {
        null
    }
}
