package app.wiring

/** One running process of this app; [isDefault] marks the app's main process. */
data class ProcessInfo(val pid: Int, val importance: Int, val processName: String, val isDefault: Boolean)
