package app.firebase.bridge

/** The one shared value behind [Defaults.fallback]. */
object DefaultsCompanion
