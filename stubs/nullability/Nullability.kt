// Stands for kotlin-reflect JSR-305 nullability settings and report levels.
package nullability

enum class ReportingLevel(private val text: String) {
    IGNORE("ignore"), WARN("warn"), STRICT("strict");

    fun label(): String = text
}

class StrictnessSettings(
    val globalLevel: ReportingLevel,
    val migrationLevel: ReportingLevel?,
    val userLevels: Map<String, ReportingLevel>,
)
