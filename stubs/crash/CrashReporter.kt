// Stands for Firebase Crashlytics' entry object and its core, which hold the report controller.
package crash

import reports.ReportController

class CrashReporter private constructor() {
    @JvmField
    val core = Core()

    class Core {
        @JvmField
        var controller = ReportController()
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
