package app.firebase.bridge

import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics bridge plugin the Flutter host creates; its channel handlers and tasks work on [analytics]. */
class FirebasePlugin(@JvmField val analytics: FirebaseAnalytics = FirebaseAnalytics())
